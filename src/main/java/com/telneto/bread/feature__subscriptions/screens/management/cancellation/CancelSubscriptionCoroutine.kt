/*
 * Suspending callable that hands a possibly null id to the subscriptions model's
 * cancelSubscription.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

class CancelSubscriptionCoroutine(
    private val viewModel: CancellationViewModel,
    private val id: Long?,
) {

    suspend operator fun invoke() {
        viewModel.subscriptionsModel.cancelSubscription(id)
    }
}
