/*
 * A zero-argument callback bound to OfferDetailsActivity whose action depends on mode. Mode 0
 * returns a RewardsViewModelFactory for the activity's rewards view model, and any other mode
 * starts the exit-right animation on the content root and returns Unit.
 */
package com.telneto.bread.features.home.rewards

import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsViewModelFactory

internal class OfferDetailsActivityLambda(
    private val activity: OfferDetailsActivity,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        val activity = this.activity
        return when (mode) {
            0 -> {
                RewardsViewModelFactory(activity.rewardsViewModel, 1)
            }
            else -> {
                activity.animateViewExitRight(activity.window.decorView.findViewById(android.R.id.content))
                Unit
            }
        }
    }
}
