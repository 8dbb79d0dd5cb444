/*
 * Sends a data-free analytics event through the view model's analytics when the order details
 * dropdown collapses.
 */
package com.telneto.bread.views.orderconfirmation

import analytics2.AnalyticsTracker

class OrderDetailsCollapsedTracker(
    private val receiver: OrderConfirmationViewModel,
) : Function0<Unit> {
    override fun invoke() {
        AnalyticsTracker.sendEventWithoutData(
            receiver.orderConfirmationAnalytics.analytics,
            "Order Confirmation - Order Details Dropdown Collapse",
        )
    }
}
