/*
 * Maps an action id to a scan screen action. Id 0 opens payment methods in create-new mode, and id
 * 1 sends a payment type scroll event. Any other id sends a rewards view event. Both events carry
 * the geofence context built by the view model's analytics handler.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import analytics2.AnalyticsTracker

internal class ScanningActionHandler(
    private val actionId: Int,
    private val owner: ScanAndEarnViewModel
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> owner.navigateToPaymentMethods(createNew = true)
            1 -> {
                val analyticsHandler = owner.getAnalytics()
                AnalyticsTracker.sendEvent(
                    "Scan & Earn: Payment Type Scroll",
                    analyticsHandler.buildGeofenceContext()
                )
            }
            else -> {
                val analyticsHandler = owner.getAnalytics()
                AnalyticsTracker.sendEvent(
                    "Scan & Earn: Rewards View",
                    analyticsHandler.buildGeofenceContext()
                )
            }
        }
    }
}
