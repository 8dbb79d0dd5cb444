/*
 * Refreshes dynamic pricing first, then emits UPDATED when isUpgrade is true or SUBSCRIBED
 * otherwise. Nothing is emitted until the refresh returns.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.subscriptions.SubscriptionState

suspend inline fun SubscriptionDrawerViewModel.pricingRepositoryLambda() {
    dynamicPricingRepository.refreshDynamicPricing()
    repository.events.emit(
        if (isUpgrade) {
            SubscriptionState.UPDATED
        } else {
            SubscriptionState.SUBSCRIBED
        }
    )
}
