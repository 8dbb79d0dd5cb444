/*
 * Callable that hands off to the view model's navigateToStartOrder.
 */
package com.telneto.bread.features.home

class NavigateToStartOrderReference(private val viewModel: HomeViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.navigateToStartOrder()
    }
}
