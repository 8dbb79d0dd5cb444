/*
 * Dispatches cart screen callbacks picked by caseIndex, and each case casts its untyped argument
 * to the type it expects. Index 0 reloads the cart, sends an analytics event and shows a
 * configured snackbar. Index 1 reacts to reward events, index 2 sends how-it-works screens through
 * a health check, and index 3 handles snackbar navigation. Any other index hands a callback to the
 * loading manager's events. Every case returns Unit, and an argument of the wrong type throws
 * ClassCastException at its cast.
 */
package com.telneto.bread.features.cart

import androidx.compose.animation.core.a2_2
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksScreens
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksSection
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.composables.managers.ViewUrlIntentState
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.getDisplayName
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.features.cart.rewards.CartRefreshEvent
import com.telneto.bread.features.cart.rewards.ChangeCafeEvent
import com.telneto.bread.features.cart.rewards.ErrorState
import com.telneto.bread.features.cart.rewards.RewardItem
import com.telneto.bread.features.cart.rewards.RewardsRefreshEvent
import com.telneto.bread.network.utils.getGuestLocationData
import com.telneto.bread.views.changeorder.ChangeOrder
import app.cart.source.PreviousLocation

internal class CartEventHandler(
    private val activity: CartActivity,
    private val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        when (caseIndex) {
            0 -> {
                // This one flag is stored as isRefreshing before the reload and also picks both
                // the analytics event name and the snackbar text.
                val isCloserToCafeEvent = p0 as Boolean
                val model = activity.cartViewModel
                model.isRefreshing = isCloserToCafeEvent
                model.reloadCart()
                val analytics = model.cartAnalytics
                val orderType = getDisplayName(model.cartModel.orderType)
                // Example: cafeId 42 gives cd.appCafeID = "42", next to the order type's display
                // name under cd.appOrderType.
                val pairs = arrayOf(
                    "cd.appOrderType" to orderType,
                    "cd.appCafeID" to model.cartModel.cafeId.toString()
                )
                val props = mapOf(*pairs)
                val event = if (isCloserToCafeEvent) {
                    "Make Order - Closer"
                } else {
                    "Make Order - Now"
                }
                analytics.analytics.sendEvent(event, props)
                val snackbarMessage = if (isCloserToCafeEvent) {
                    // Guest location config may be absent; the safe calls then give null, and no
                    // snackbar shows.
                    val configData = getGuestLocationData(model.globalConfigModel)
                    configData?.orderConfirmation?.readyAsYouArriveSnackbar
                } else {
                    val configData2 = getGuestLocationData(model.globalConfigModel)
                    configData2?.orderConfirmation?.startingOrderNowSnackbar
                }
                SnackbarManager.showMessageText(snackbarMessage)
                return Unit
            }
            1 -> {
                val rewardItem = p0 as RewardItem
                // Checks run top to bottom and the first match wins; a RewardItem that matches
                // none of them does nothing. RewardsRefreshEvent is compared as a value with ==,
                // not by type.
                when {
                    rewardItem is CartRefreshEvent ||
                            rewardItem == RewardsRefreshEvent -> {
                        activity.cartViewModel.refreshCart()
                    }
                    rewardItem is ChangeCafeEvent -> {
                        val model = activity.cartViewModel
                        // Sets PreviousLocation.CART under CONFIRM_CAFE_PREVIOUS_LOCATION so
                        // ChangeOrder receives the cart as the previous location.
                        val navData = NavigationData(
                            destination = ChangeOrder::class.java,
                            extras = mutableMapOf(
                                "CONFIRM_CAFE_PREVIOUS_LOCATION" to PreviousLocation.CART
                            )
                        )
                        model.navigationManager.navigate(navData)
                    }
                    rewardItem is ErrorState -> {
                        val err = rewardItem.data
                        // When the error carries no data, nothing is shown.
                        if (err != null) SnackbarManager.sendSnackbar(err)
                    }
                }
                return Unit
            }
            2 -> {
                val it = p0 as HowItWorksSection
                // Other HowItWorksSection values are ignored. For screens, sign-in state is read
                // at click time, and the activity fills both of the first two arguments.
                if (it is HowItWorksScreens) {
                    val signedIn = activity.telnetoAccountManager.isSignedIn()
                    activity.authenticationHelper.showHealthCheckOrContinue(
                        activity,
                        activity,
                        signedIn
                    )
                }
                return Unit
            }
            3 -> {
                // Only NavigateToState and ViewUrlIntentState are handled here; a
                // NavigationDataState is ignored, unlike in ActivityResultHandler.
                val result = p0 as SnackbarResult
                if (result is NavigateToState) {
                    val intent = result.data.getIntent(activity)
                    activity.startActivity(intent)
                } else if (result is ViewUrlIntentState) {
                    // Any exception from starting the URL intent, such as
                    // ActivityNotFoundException, is swallowed, whereas a failing NavigateToState
                    // start above still propagates.
                    try {
                        activity.startActivity(result.intent)
                    } catch (_: Exception) {
                    }
                }

                return Unit
            }
            else -> {
                // Unchecked cast; the callback is wrapped in a2_2 with 7 and collects the loading
                // manager's events.
                val callback = p0 as (Any?) -> Unit
                activity.cartViewModel.loadingManager.onEvent { a2_2(7, callback)(it) }

                return Unit
            }
        }
    }
}
