/*
 * Suspending wrapper that runs the subscriptions model on the view model's coroutine scope,
 * passing true.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import androidx.lifecycle.viewModelScope

class RefreshSubscriptionsCoroutine(
    private val viewModel: CancellationViewModel,
) {

    suspend operator fun invoke() {
        viewModel.subscriptionsModel.runOnScope(viewModel.viewModelScope, true)
    }
}
