/*
 * Handles the call-cafe tap. It builds an ACTION_DIAL Intent for the order's cafe phone number and
 * hands it to the view model's errorMessage through k, then sends an analytics event; a null
 * number yields the bare "tel:" URI.
 */
package com.telneto.bread.views.orderconfirmation

import analytics2.AnalyticsTracker
import android.content.Intent
import android.net.Uri

class CallCafeHandler(
    private val receiver: OrderConfirmationViewModel,
) : Function0<Unit> {
    override fun invoke(): Unit {
        receiver.errorMessage.k(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (receiver.order.cafePhoneNumber ?: ""))),
        )
        AnalyticsTracker.sendEventWithoutData(
            receiver.orderConfirmationAnalytics.analytics,
            "Order Confirmation - Call Cafe Tap",
        )
        return Unit
    }
}
