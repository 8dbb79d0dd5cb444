package com.telneto.bread.feature__subscriptions.screens.management

import androidx.lifecycle.viewModelScope

class ComparePlansLambda(private val viewModel: SubscriptionManagementViewModel) {
        suspend operator fun invoke() {
            // Runs on the owning view model's scope, so the work ends when it is cleared.
            viewModel.subscriptionsModel.runOnScope(viewModel.viewModelScope, true)
        }
}
