/*
 * Runs one action on the given activity, picked by kind: 0 returns the result of k_2 with the
 * intent extras, 1 passes the content view to animateViewExitRight, 2 and 3 start the health check
 * with false and true, and any other kind logs a homescreen_click rewards overlay event.
 */
package com.telneto.bread.features.home

class HomeActivityClickAction(
    private val activity: HomeActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        val activity = activity
        // Every branch except kind 0 yields Unit.
        return when (kind) {
            0 -> androidx.navigation.k_2(activity, activity.intent.extras)
            1 -> {
                activity.animateViewExitRight(activity.window.decorView.findViewById(android.R.id.content))
                Unit
            }
            2 -> {
                activity.authenticationHelper.showHealthCheckOrContinue(activity, activity, false)
                Unit
            }
            3 -> {
                activity.authenticationHelper.showHealthCheckOrContinue(activity, activity, true)
                Unit
            }
            else -> {
                activity.rewardStoreViewModel.trackRewardsOverlay("HomeActivity", "homescreen_click")
                Unit
            }
        }
    }
}
