/*
 * Sends the fixed event "About You - Add Birthday CTA" through the receiver's analytics, with no
 * data, each time it is invoked.
 */
package com.telneto.bread.features.cart.rewards

import analytics2.AnalyticsTracker
import analytics2.ConsumerAnalytics

class AddBirthdayTracker(private val receiver: ConsumerAnalytics) :
    () -> Unit {
    override fun invoke() {
        trackAddBirthdayClick()
    }

    fun trackAddBirthdayClick() {
        AnalyticsTracker.sendEventWithoutData(receiver.analytics, "About You - Add Birthday CTA")
    }
}
