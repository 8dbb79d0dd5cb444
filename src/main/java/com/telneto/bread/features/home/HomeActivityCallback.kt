/*
 * Routes one callback value into HomeActivity, with the branch fixed by the id given at
 * construction. An id of 0 handles a loaded or failed rewards result, 1 starts navigation from a
 * snackbar result, and any other id shows a snackbar message. The caller must pass a value of the
 * type that its id's branch casts to.
 */
package com.telneto.bread.features.home

import android.view.View
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarData
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.composables.managers.ViewUrlIntentState
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.features.cart.bakeryUpsellDrawer.DispatchingLambda

class HomeActivityCallback(
    private val activity: HomeActivity,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Every id other than 0 or 1 takes the snackbar-message branch.
        when (id) {
            0 -> {
                // Rewards information loaded, or null when loading failed
                val rewardsInfo = value as RewardsInformation?
                val vm = activity.homeViewModel
                if (rewardsInfo != null) {
                    // Loaded information is dropped while the home screen is not resumed.
                    if (!vm.isResumed) return
                    // The dispatch is handed to loadRewardsThenPrice as a block rather than run
                    // here, so it runs only when that method calls the block.
                    activity.orderModel.loadRewardsThenPrice {
                        DispatchingLambda(17, vm, rewardsInfo)()
                    }
                } else {
                    // On a failed load, refresh the subscription status and post the rewards
                    // loading-error snackbar.
                    vm.refreshSubscriptionStatus()
                    SnackbarManager.showMessage(StringResource(R.string.rewards_loading_error))
                }
            }
            1 -> {
                // Navigation request
                val snackbarResult = value as SnackbarResult
                // A SnackbarResult of any other type passes both checks and is ignored.
                if (snackbarResult is NavigateToState) {
                    activity.startActivity(snackbarResult.navigationData.getIntent(activity))
                } else if (snackbarResult is ViewUrlIntentState) {
                    // A failure to start the intent, for example when no activity can handle it,
                    // is caught and dropped, so the callback returns without navigating.
                    try {
                        activity.startActivity(snackbarResult.intent)
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                // Snackbar message
                val snackbarData = value as SnackbarData
                // The activity's root content view anchors the snackbar.
                val view = activity.findViewById<View>(android.R.id.content)
                activity.helper.showResource(
                    view,
                    activity.resources,
                    snackbarData.message.resId,
                    snackbarData.isError,
                )
            }
        }
    }
}
