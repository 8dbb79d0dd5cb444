package com.telneto.bread.features.cart.rewards

import androidx.lifecycle.viewModelScope
import app.cart.utils.CartHelper
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.updateSelectedReward
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.ScheduleAndStockout
import kotlinx.coroutines.launch

/**
 * One function object serves several callbacks; `$callbackIndex` picks the branch, and obj is cast
 * to the type that branch expects.
 */
internal class RewardsActionHandler(
    private val viewModel: RewardsCartViewModel,
    private val `$callbackIndex`: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (this.`$callbackIndex`) {
            0 -> {
                // Cleared first so the reward is no longer pending when rewards are reapplied
                // below.
                viewModel.cartState.pendingReward = null
                viewModel.events.send(ParseDeepLinkViewModel)
                SnackbarManager.showMessageWithAction(StringResource(R.string.reward_added), null)
                val rewards = viewModel.currentRewards()
                // Reapplies the current rewards with the selection updated from the cart's special
                // promo code.
                viewModel.applyRewards(
                    rewards.updateSelectedReward(
                        CartHelper.getSpecialPromoCode(viewModel.cartState)
                    )
                )
                viewModel.onRewardsUpdated()
            }

            1 -> {
                viewModel.setRewards(
                    viewModel.selectRewards(viewModel.cartState.cartSummary, false)
                )
                viewModel.events.send(CartRefreshedEvent)
            }

            2 -> {
                viewModel.showRewardsError()
            }

            3 -> {
                // Same refresh as index 1, followed by reapplying the selection.
                viewModel.setRewards(
                    viewModel.selectRewards(viewModel.cartState.cartSummary, false)
                )
                viewModel.events.send(CartRefreshedEvent)
                // Read after setRewards and the refresh event, so the selection is rebuilt from
                // the refreshed rewards.
                val rewards = viewModel.currentRewards()
                viewModel.applyRewards(
                    rewards.updateSelectedReward(
                        CartHelper.getSpecialPromoCode(viewModel.cartState)
                    )
                )
            }

            4 -> {
                // A null obj clears the stockout like index 5; a non-null obj of another type
                // throws ClassCastException.
                viewModel.stockout = obj as ScheduleAndStockout?
            }

            5 -> {
                viewModel.stockout = null
            }

            6 -> {
                val analytics = viewModel.analytics()
                // A null obj falls back to a new default exception, so errorKey is read from that
                // instance.
                val exception = obj as TelnetoException? ?: TelnetoException()
                analytics.tracker.trackEvent(
                    "Reward Choice Unavailable Error",
                    mapOf(
                        "cd.appCheckoutErrorDetails" to exception.errorKey,
                        "cd.appCheckoutError" to "1"
                    )
                )
                SnackbarManager.showMessage()
            }

            7 -> {
                // Runs in viewModelScope, so collection is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(
                    block = RewardsInformationCollector(obj as RewardsInformation?, viewModel)
                )
            }

            8 -> {
                // Non-null cast: a null obj throws. SnackbarResult types other than the three
                // below are ignored.
                val navData = obj as SnackbarResult
                if (navData is NavigateToState) {
                    viewModel.navigator.navigateTo(navData.data)
                } else if (navData is DataListState) {
                    viewModel.navigator.showDataList(navData.data)
                } else if (navData is NavigationDataState) {
                    viewModel.navigator.showNavigationData(navData.data)
                }
            }

            else -> {
                // Any other index refreshes rewards and confirms the addition without reapplying
                // the selection.
                viewModel.setRewards(
                    viewModel.selectRewards(viewModel.cartState.cartSummary, false)
                )
                viewModel.events.send(ParseDeepLinkViewModel)
                SnackbarManager.showMessageWithAction(StringResource(R.string.reward_added), null)
            }
        }
    }
}
