/*
 * Dispatches view model callbacks by a fixed index. Each branch updates reward, cart or schedule
 * state, sends events, shows snackbars, logs analytics or navigates. Only indices 4, 6, 7 and 8
 * read obj, and each casts it to its own type. The other branches ignore obj. Every branch reads
 * from and writes back to the shared view model, so the order of steps inside a branch decides
 * what later reads see.
 */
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
import com.telneto.bread.features.cart.rewards.RewardsRefreshEvent as ParseDeepLinkViewModel

internal class RewardsActionHandler(
    private val viewModel: RewardsCartViewModel,
    private val `$callbackIndex`: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (this.`$callbackIndex`) {
            0 -> {
                // Cleared before getSpecialPromoCode reads cartModel below, so that read already
                // sees pendingPromo as null.
                viewModel.cartModel.pendingPromo = null
                // ParseDeepLinkViewModel is the import alias of RewardsRefreshEvent, so this line
                // sends that event object.
                viewModel.eventChannelManager.send(ParseDeepLinkViewModel)
                SnackbarManager.showMessageWithAction(StringResource(R.string.reward_added), null)
                val rewards = viewModel.selectedOrderItems
                // Replaced with the result of updateSelectedReward on the current list, keyed by
                // the cart model's special promo code.
                viewModel.selectedOrderItems = (
                    rewards.updateSelectedReward(
                        CartHelper.getSpecialPromoCode(viewModel.cartModel)
                    )
                )
                viewModel.refreshRewardLists()
            }

            1 -> {
                // Cart rewards are recomputed from the saved items first, so the list is already
                // updated when CartRefreshEvent is sent.
                viewModel.cartRewards = (
                    viewModel.selectRewards(viewModel.cartModel.savedItems, false)
                )
                viewModel.eventChannelManager.send(CartRefreshEvent())
            }

            2 -> {
                viewModel.showRewardError(null, null)
            }

            3 -> {
                viewModel.cartRewards = (
                    viewModel.selectRewards(viewModel.cartModel.savedItems, false)
                )
                viewModel.eventChannelManager.send(CartRefreshEvent())
                val rewards = viewModel.selectedOrderItems
                viewModel.selectedOrderItems = (
                    rewards.updateSelectedReward(
                        CartHelper.getSpecialPromoCode(viewModel.cartModel)
                    )
                )
            }

            4 -> {
                // Nullable cast: a null obj clears the schedule, and an object of any other type
                // throws ClassCastException.
                viewModel.scheduleAndStockout = obj as ScheduleAndStockout?
            }

            5 -> {
                viewModel.scheduleAndStockout = null
            }

            6 -> {
                val analytics = viewModel.analytics
                // A null obj falls back to a new TelnetoException, so the event is still sent with
                // an errorKey.
                val exception = obj as TelnetoException? ?: TelnetoException()
                analytics.sendEvent(
                    "Reward Choice Unavailable Error",
                    mapOf(
                        "cd.appCheckoutErrorDetails" to exception.errorKey,
                        "cd.appCheckoutError" to "1"
                    )
                )
                SnackbarManager.showMessage()
            }

            7 -> {
                // Launched in viewModelScope, so the collector is cancelled when the ViewModel is
                // cleared. obj may be null here.
                viewModel.viewModelScope.launch(
                    block = RewardsInformationCollector(obj as RewardsInformation?, viewModel)
                )
            }

            8 -> {
                // obj must be a non-null SnackbarResult here. SnackbarResult kinds other than
                // these three match no branch and do nothing.
                val navData = obj as SnackbarResult
                if (navData is NavigateToState) {
                    viewModel.navigationManager.navigateToPage(navData.data)
                } else if (navData is DataListState) {
                    viewModel.navigationManager.onItemsLoaded(navData.data)
                } else if (navData is NavigationDataState) {
                    viewModel.navigationManager.onNavigationData(navData.data)
                }
            }

            else -> {
                // Any index outside 0 to 8 recomputes cart rewards, sends the RewardsRefreshEvent
                // and shows the reward_added snackbar.
                viewModel.cartRewards = (
                    viewModel.selectRewards(viewModel.cartModel.savedItems, false)
                )
                viewModel.eventChannelManager.send(ParseDeepLinkViewModel)
                SnackbarManager.showMessageWithAction(StringResource(R.string.reward_added), null)
            }
        }
    }
}
