/*
 * Supplies objects or actions for the account hub activity by variant. Variant 0 returns a rewards
 * view model factory and variant 1 returns a k_2 built from the activity and its intent extras.
 * Variants 2 to 5, and every other value, run one action on the activity or its view models and
 * return Unit.
 */
package com.telneto.bread.views.accounthub

import android.view.View
import androidx.navigation.k_2
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsViewModelFactory

class AccountHubLazyProvider(
    val activity: AccountHubActivity,
    val variant: Int
) : () -> Any {

    override fun invoke(): Any {
        when (this.variant) {
            0 -> {
                // The factory shares the activity's cart rewards view model.
                return RewardsViewModelFactory(
                    activity.cartRewardsViewModel, 0
                )
            }

            1 -> {
                // The extras may be null and are passed on as they are.
                return k_2(activity, activity.intent.extras)
            }

            2 -> {
                // The exit animation targets the window's root content view.
                activity.animateViewExitRight(
                    activity.findViewById<View>(android.R.id.content)
                )
                return Unit
            }

            3 -> {
                activity.rewardStoreViewModel.onPrimaryCtaClicked()
                return Unit
            }

            4 -> {
                activity.rewardStoreViewModel.trackRewardsOverlay(
                    AccountHubActivity::class.java.getSimpleName(),
                    null
                )
                return Unit
            }

            5 -> {
                // The drawer is loaded before it is shown, as in the action handler's first
                // landing option.
                with(AccountHubActivity) { activity.loadSignInDrawer() }
                activity.showSignInDrawer()
                return Unit
            }

            else -> {
                activity.subscriptionLandingViewModel.onSubscribeTapped()
                return Unit
            }
        }
    }
}
