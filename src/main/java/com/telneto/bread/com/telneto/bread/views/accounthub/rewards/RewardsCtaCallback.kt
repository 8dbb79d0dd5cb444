package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

/**
 * What the rewards card's call-to-action runs when tapped.
 */
fun interface RewardsCtaCallback {
    fun invoke()
}
