/*
 * Routes values observed by the account hub activity to one of four behaviors picked by the
 * variant: applying loaded rewards, launching navigation intents, opening a drawer for a landing
 * option, or setting bottom navigation visibility. Each branch casts its input, so pairing a
 * variant with the wrong value type throws. Rewards are combined with the cart view model's
 * selection before they reach the account rewards view model. Bottom nav visibility is written
 * into the tab navigation view model's shared view state.
 */
package com.telneto.bread.views.accounthub

import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationState as ActionCallback
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.ViewUrlIntentState
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.views.bottomNav.BaseTabNavigationViewModel
import com.telneto.bread.common.views.bottomNav.ViewState as BottomNavState
import com.telneto.bread.feature__subscriptions.screens.landing.LandingFirstOption
import com.telneto.bread.feature__subscriptions.screens.landing.LandingOption
import com.telneto.bread.feature__subscriptions.screens.landing.LandingSecondOption
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawer
import com.telneto.bread.features.profile.communicationpreferences.CallbackDispatcher

class AccountHubActionHandler(
    val activity: AccountHubActivity,
    val variant: Int
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        val fragment = p0
        when (this.variant) {
            0 -> {
                // A null rewards value is treated as a failed load and shows an error snackbar
                // instead of updating state; otherwise selectRewards is called with false and its
                // result is passed to updateState.
                val rewards = fragment as RewardsInformation?
                if (rewards != null) {
                    activity.accountRewardsViewModel.updateState(
                        rewards,
                        activity.cartRewardsViewModel.selectRewards(rewards.rewards, false)
                    )
                } else {
                    SnackbarManager.instance.showMessageRes(R.string.rewards_loading_error)
                }
            }

            1 -> {
                val actionCallback = fragment as ActionCallback
                // Navigation states other than these two are ignored.
                if (actionCallback is NavigateToState) {
                    activity.startActivity(
                        (actionCallback.data).getIntent(
                            activity
                        )
                    )
                } else if (actionCallback is ViewUrlIntentState) {
                    // Any exception from startActivity, for example when no app can handle the
                    // intent, is swallowed, so the tap does nothing.
                    try {
                        activity.startActivity((actionCallback.intent))
                    } catch (_: Exception) {
                    }
                }
            }

            2 -> {
                val option = fragment as LandingOption
                if (option is LandingFirstOption) {
                    // The drawer is loaded before it is shown.
                    with(AccountHubActivity) { activity.loadSignInDrawer() }
                    activity.showSignInDrawer()
                } else if (option is LandingSecondOption) {
                    val postCancellationDrawer = PostCancellationDrawer()
                    // Dismissing the drawer forwards the dismiss argument to a new
                    // CallbackDispatcher(19); the drawer, the fragment manager and the drawer's
                    // class name then go to k_2.S.
                    postCancellationDrawer.onDismissListener = { CallbackDispatcher(19).invoke(it) }
                    k_2.S(
                        postCancellationDrawer,
                        activity.supportFragmentManager,
                        PostCancellationDrawer::class.java.getName()
                    )
                } else {
                    // Any other LandingOption subtype throws.
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // The value must be a non-null Boolean.
                val showBottomNav = fragment as Boolean
                val uiState = (activity.baseTabViewModelLazy.value as BaseTabNavigationViewModel).viewState
                // Retry until the new visibility is applied without losing a concurrent update
                while (true) {
                    val value = uiState.value
                    // copy changes only showBottomNav and keeps the rest of the view state; if
                    // another writer replaced the state between the read and compareAndSet, the
                    // call returns false and the loop rereads the newer value.
                    if (uiState.compareAndSet(value, value.copy(showBottomNav = showBottomNav))) {
                        break
                    }
                }
            }
        }
    }

    /** Shows the bottom nav (the bottom-nav variant's job, as [invoke] with true). */
    fun showBottomNav() = invoke(true)

    /** Hides the bottom nav (the bottom-nav variant's job, as [invoke] with false). */
    fun hideBottomNav() = invoke(false)
}
