package com.telneto.bread.features.cart.rewards

import analytics2.AnalyticsTracker
import analytics2.ConsumerAnalytics

/**
 * Sends a fixed analytics event with no payload when invoked.
 */
class TorsaDexTabTracker(private val receiver: ConsumerAnalytics) :
    () -> Unit {
    override fun invoke() {
        // invoke and trackTorsaDexTabClick send the same event, so calling both sends it twice.
        trackTorsaDexTabClick()
    }

    fun trackTorsaDexTabClick() {
        AnalyticsTracker.sendEventWithoutData(receiver.analytics, "Sip Club Tab - MyP Account Hub")
    }
}
