/*
 * Sends the order-details-open analytics event with three custom dimensions, all read from the
 * view model at tap time.
 */
package com.telneto.bread.views.orderconfirmation

import analytics2.AnalyticsTracker
import orderstatus.OrderStatusMapper
import com.telneto.bread.common.models.OrderConfirmationContent

class OrderDetailsExpandedTracker(
    private val receiver: OrderConfirmationViewModel,
) : Function0<Unit> {
    override fun invoke(): Unit {
        val analytics = receiver.orderConfirmationAnalytics
        // The status comes from the current uiState value, so it reflects the latest update; it is
        // mapped to a tracker enum, and that enum's name is sent.
        val orderStatus: OrderConfirmationContent.OrderStatus =
            OrderStatusMapper.toTrackerStatus(receiver.uiState.value.orderStatus.status)
        val data = mapOf(
            "cd.appOrderStatusTrackerState" to orderStatus.name,
            "cd.appUserLoggedInStatus" to if (analytics.telnetoAccountManager.isLoggedIn()) "Logged In" else "Guest",
            "cd.appGeofenceCafeID" to analytics.resolveLocationLabel(),
        )
        AnalyticsTracker.sendEvent("Order Confirmation - Order Details Dropdown Open", data)
        return Unit
    }
}
