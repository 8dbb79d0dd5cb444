package analytics2

import javax.inject.Inject

/**
 * Holds the injected tracker and sends the checkout drawer's events through it.
 */
class CheckoutAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {
    /** The checkout drawer was shown. */
    fun trackCheckoutDrawerView() = analytics.sendEventWithoutData("Checkout Drawer View")

    /** The guest placed the order. */
    fun trackPlaceOrder() = analytics.sendEventWithoutData("Place Order")
}
