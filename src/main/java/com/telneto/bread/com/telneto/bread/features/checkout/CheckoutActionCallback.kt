/*
 * Runs one of several checkout actions, chosen by the integer given at construction, whenever it
 * is invoked as a no-argument function. Action 0 validates and submits the cart, 1 opens delivery
 * initiation marked as coming from the cart summary, and 3 empties the cart in one of two ways.
 * Action 2 and any other value go to the confirm-cafe step. Every branch works through the view
 * model's cart model, navigation channel or coroutine scope.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import app.availability.ActivityClassProvider
import android.content.Intent
import app.cart.utils.CartHelper
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.pdp.NoOpCallback
import com.telneto.bread.views.DeliveryInitiationActivity
import kotlinx.coroutines.launch

class CheckoutActionCallback(
    val viewModel: CheckoutViewModel2,
    val action: Int,
) : Function0<Unit> {
    override fun invoke() {
        when(action) {
            0 -> {
                val cartSummaryModel = viewModel.cartModel
                // Submission runs in the view model's scope, so invoke returns before validation
                // finishes.
                viewModel.scope.launch { cartSummaryModel.validateAndSubmit(null) }
            }
            1 -> {
                viewModel.navigationChannel.navigate(
                    NavigationData(
                        destination = DeliveryInitiationActivity::class.java,
                        extras = mutableMapOf(Pair("FROM_CART_SUMMARY", true)),
                    )
                )
            }
            2 -> {
                viewModel
                    .cartModel.cartModel
                    .orderType
                    ?.let(viewModel::navigateToConfirmCafe)
            }
            3 -> {
                // A mixed cart keeps its other items and drops only gift card items, without
                // leaving the screen.
                if (CartHelper.hasMixedCartItems(viewModel.cartModel.cartModel)) {
                    val cartModel = viewModel.cartModel.cartModel
                    cartModel.removeItems(CartHelper.getGiftCardItems(cartModel), NoOpCallback(16))
                } else {
                    viewModel.cartModel.cartModel.clearCart()
                    ActivityClassProvider()
                    viewModel.navigationChannel.navigate(
                        NavigationData(
                            destination = HomeActivity::class.java,
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        )
                    )
                }
            }
            else -> {
                viewModel
                    .cartModel.cartModel
                    .orderType
                    ?.let(viewModel::navigateToConfirmCafe)
            }
        }
    }
}
