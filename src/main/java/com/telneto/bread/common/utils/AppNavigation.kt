package com.telneto.bread.common.utils

import analytics2.AnalyticsTracker

/**
 * The analytics of the reward modals opened outside a screen's view model (they hold no tracker).
 */
object AppNavigation {
    /** The user closed a redeemed reward's modal. */
    fun trackRedeemedRewardsModalDismissed() {
        AnalyticsTracker.sendEvent("Redeemed Rewards Modal Dismissed", mapOf())
    }
}
