/*
 * Handles the see-directions tap by passing the view model's maps Intent to errorMessage through
 * k, then sending a see-directions analytics event with no data.
 */
package com.telneto.bread.views.orderconfirmation

import analytics2.AnalyticsTracker

class DirectionsHandler(
    private val receiver: OrderConfirmationViewModel,
) : Function0<Unit> {
    override fun invoke(): Unit {
        receiver.errorMessage.k(
            receiver.getMapsIntent(),
        )
        AnalyticsTracker.sendEventWithoutData(
            receiver.orderConfirmationAnalytics.analytics,
            "Order Confirmation - See Directions Tap",
        )
        return Unit
    }
}
