/*
 * Sends the fixed event "Rewards Tab - MyP Account Hub" through the receiver's analytics, with no
 * data, each time it is invoked.
 */
package com.telneto.bread.features.cart.rewards

import analytics2.AnalyticsTracker
import analytics2.ConsumerAnalytics

class RewardsTabTracker(private val receiver: ConsumerAnalytics) :
    () -> Unit {
    override fun invoke() {
        trackRewardsTabClick()
    }

    fun trackRewardsTabClick() {
        AnalyticsTracker.sendEventWithoutData(receiver.analytics, "Rewards Tab - MyP Account Hub")
    }
}
