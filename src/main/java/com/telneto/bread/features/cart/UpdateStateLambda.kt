/*
 * Hides the far-away drawer and cancels any background job. It then copies isRefreshing into the
 * cart model's isAddingItems before continueOrderSubmit runs, and clears isRefreshing last.
 */
package com.telneto.bread.features.cart

internal class UpdateStateLambda(private val viewModel: CartViewModel) {
    operator fun invoke() {
        viewModel.uiState = (viewModel.uiState.copy(farAwayDrawerData = viewModel.uiState.farAwayDrawerData?.copy(isVisible = false)))
        viewModel.backgroundJob?.cancel(null)
        viewModel.cartModel.isAddingItems = viewModel.isRefreshing
        viewModel.continueOrderSubmit.invoke()
        viewModel.isRefreshing = false
    }
}
