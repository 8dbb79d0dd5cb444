/*
 * Sends a payment expiry notification view event to search analytics on each invocation.
 */
package com.telneto.bread.common.composables.layout.modals

import analytics2.SearchAnalytics

internal class ExpiryNotificationViewTracker(
    private val searchAnalytics: SearchAnalytics
) : () -> Unit {
    override fun invoke() {
        searchAnalytics.trackPaymentExpiryNotificationView()
    }
}
