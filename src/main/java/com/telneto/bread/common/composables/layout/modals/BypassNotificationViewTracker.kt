/*
 * Function object that sends a bypass notification view event to subscription analytics on each
 * invocation.
 */
package com.telneto.bread.common.composables.layout.modals

import analytics2.SubscriptionAnalytics

internal class BypassNotificationViewTracker(
    private val subscriptionAnalytics: SubscriptionAnalytics,
) : () -> Unit {
    override fun invoke() {
        subscriptionAnalytics.trackBypassNotificationView()
    }
}
