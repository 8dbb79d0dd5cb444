package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import dispatchers.AppDispatchers

/** Runs the subscriptions model in the confirmation view model's scope. */
class SubscriptionsLoadLambda(
    private val viewModel: CancellationConfirmationViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Runs in the caller's coroutine (the view model's scope), so the work stops when the view model is cleared.
        viewModel.subscriptionsModel.refreshPrices(AppDispatchers(), true)
    }
}
