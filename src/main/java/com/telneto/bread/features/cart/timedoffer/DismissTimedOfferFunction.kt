package com.telneto.bread.features.cart.timedoffer

/**
 * A lambda function to dismiss a timed offer.
 *
 * @property receiver The TimedOfferManager instance that manages timed offer activities.
 */
class DismissTimedOfferFunction(private val receiver: TimedOfferManager) : () -> Unit {
    override fun invoke() {
        // The countdown stops and the modal state clears before the dismissal is sent to
        // analytics.
        receiver.resetTimer()
        receiver.timedOfferModalAnalytics.analytics.sendEventWithoutData("Coffee Attachment Timer Modal dismiss")
    }
}
