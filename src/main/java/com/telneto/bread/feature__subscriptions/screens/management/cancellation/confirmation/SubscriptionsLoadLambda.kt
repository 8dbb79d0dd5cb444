package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import androidx.lifecycle.viewModelScope

/** Runs the subscriptions model in the confirmation view model's scope. */
class SubscriptionsLoadLambda(
    private val viewModel: CancellationConfirmationViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Tied to viewModelScope, so the work stops when the view model is cleared.
        viewModel.subscriptionsModel.runOnScope(viewModel.viewModelScope, true)
    }
}
