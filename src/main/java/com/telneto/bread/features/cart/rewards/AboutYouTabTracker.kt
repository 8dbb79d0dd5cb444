/*
 * Sends the fixed event "About You Tab - MyP Account Hub" through the receiver's analytics, with
 * no data, each time it is invoked.
 */
package com.telneto.bread.features.cart.rewards

import analytics2.AnalyticsTracker
import analytics2.ConsumerAnalytics

class AboutYouTabTracker(private val receiver: ConsumerAnalytics) :
    () -> Unit {
    override fun invoke() {
        trackAboutYouTabClick()
    }

    fun trackAboutYouTabClick() {
        AnalyticsTracker.sendEventWithoutData(receiver.analytics, "About You Tab - MyP Account Hub")
    }
}
