/*
 * Runs one cart click action, chosen by actionId, each time the handler is invoked as a
 * no-argument function. Several branches build ExecuteParams and pass them to cart.modalManager.
 * The callbacks in those params are further ExecuteCallbackLambda or CartClickHandler instances
 * bound to the same CartViewModel under other ids. For example, branch 1 wires in id 9, which
 * later launches only the clear coroutine. Other branches send an analytics event or navigate
 * through the view model, and any id outside 0–9 behaves like 8.
 */
package com.telneto.bread.features.cart

import analytics2.AnalyticsTracker
import android.content.Intent
import app.cart.utils.CartHelper
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.pdp.NoOpCallback
import app.availability.ActivityClassProvider as HomeNavigator
import com.telneto.bread.features.cart.CartCallbacks as ExecuteCallbackLambda
import app.navigation.NavigatorHolder
import kotlinx.coroutines.launch

/**
 * The branch depends only on actionId, so one instance always runs the same action; a separate
 * handler is built for each action.
 */
class CartClickHandler(
    private val cart: CartViewModel,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // launch returns without waiting, so showLostOfferModal runs even if the
                // ClearCallbackLambda coroutine has not finished.
                androidx.lifecycle.z1_2.a(cart).launch(block = ClearCallbackLambda(cart))
                cart.eldaVoHelper.showLostOfferModal()
            }
            1 -> {
                // A cart with items goes through the modal flow; an empty cart is cleared and the
                // app returns to home in a new task.
                if (CartHelper.hasItems(cart.cartModel)) {
                    val repository = cart.repository
                    val expServiceProvider = A11yExpServiceProvider(repository)
                    // The third callback is CartClickHandler(cart, 9), which launches
                    // ClearCallbackLambda without showing the lost offer modal, unlike id 0.
                    val executeParams =
                        ExecuteParams<Unit?>(
                            expServiceProvider,
                            ExecuteCallbackLambda(cart, 6),
                            ExecuteCallbackLambda(cart, 7),
                            CartClickHandler(cart, 9)
                        )

                    cart.modalManager.start(executeParams)
                } else {
                    cart.cartModel.clearCart()

                    // The cast throws ClassCastException if the current navigator is not a
                    // HomeNavigator.
                    NavigatorHolder.getNavigator() as HomeNavigator

                    // NEW_TASK combined with CLEAR_TASK clears the existing task and starts
                    // HomeActivity as its root.
                    val navigationData = NavigationData(
                        HomeActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

                    cart.navigationManager.navigate(navigationData)
                }
            }
            2 -> {
                // The analytics event is sent before the switch modal starts.
                AnalyticsTracker.sendEventWithoutData(cart.cartAnalytics.analytics, "CM Switch to In-Cafe Pick-Up Tap")
                val repository = cart.repository
                val switchRef = RapidPickupSwitchRef(repository)
                // This branch passes only three arguments: switchRef::invoke and the callbacks
                // with ids 11 and 12.
                val executeParams =
                    ExecuteParams<Unit?>(
                        switchRef::invoke,
                        ExecuteCallbackLambda(cart, 11),
                        ExecuteCallbackLambda(cart, 12)
                    )
                cart.modalManager.start(executeParams)
            }
            3 -> {
                AnalyticsTracker.sendEventWithoutData(cart.cartAnalytics.analytics, "CM Back to Menu CTA Tap")
                cart.navigateToMenu()
            }
            4 -> {
                val orderType = cart.cartModel.orderType

                // Without an order type, nothing happens.
                if (orderType != null) {
                    cart.navigateToConfirmCafe(orderType)
                }
            }
            5 -> {
                // This always uses RPU, whatever cartModel.orderType holds.
                cart.navigateToConfirmCafe(OrderType.RPU)
            }
            6 -> {
                if (CartHelper.hasItems(cart.cartModel)) {
                    val cartModel = cart.cartModel

                    // A new ArrayList copy of the current items is passed, so removeItems gets a
                    // list separate from the one CartHelper returned.
                    cartModel.removeItems(ArrayList(CartHelper.cartItems(cartModel)), NoOpCallback(16))
                } else {
                    cart.navigateToHome()
                }
            }
            7 -> {
                cart.navigateToMenu()
            }
            8 -> {
                cart.eldaVoHelper.showLostOfferModal()
            }
            9 -> {
                androidx.lifecycle.z1_2.a(cart).launch(block = ClearCallbackLambda(cart))
            }
            else -> {
                // Unknown ids fall back to the same lost offer modal as id 8.
                cart.eldaVoHelper.showLostOfferModal()
            }
        }
    }
}
