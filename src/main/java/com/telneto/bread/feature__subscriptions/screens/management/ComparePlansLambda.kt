package com.telneto.bread.feature__subscriptions.screens.management

import dispatchers.AppDispatchers

class ComparePlansLambda(private val viewModel: SubscriptionManagementViewModel) {
        suspend operator fun invoke() {
            // Runs in the caller's coroutine (the owning view model's scope), so the work ends when it is cleared.
            viewModel.subscriptionsModel.refreshPrices(AppDispatchers(), true)
        }
}
