/*
 * Holds one cart screen action, picked by caseIndex, and runs it when invoked. Index 0 builds a
 * CartViewModelFactory and passes it a second instance with index 1, which refreshes the checkout
 * cart. Index 2 reloads the cart, and indexes 2 and above also send analytics.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.getDisplayName

class CartActionLambda(
    private val activity: CartActivity,
    private val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                return CartViewModelFactory(activity.rewardsViewModel, CartActionLambda(activity, 1))
            }
            1 -> {
                activity.checkoutViewModel.checkoutStateHolder.refreshCart()
                return Unit
            }
            2 -> {
                val model = activity.cartViewModel
                // isRefreshing is cleared before reloadCart, unlike CartEventHandler index 0,
                // which sets it from the event flag.
                model.isRefreshing = false
                model.reloadCart()
                val analytics = model.cartAnalytics
                val orderType = getDisplayName(model.cartModel.orderType)
                val cafeId = model.cartModel.cafeId.toString()
                // The final false goes with the dismiss event; cafeId is sent as text, so 42
                // becomes "42".
                analytics.trackGuestLocationDrawerDismiss(orderType, cafeId, false)
                return Unit
            }
            3 -> {
                activity.cartViewModel.cartFeatureFlags.trackMyPointsDropdown("Cart")
                return Unit
            }
            else -> {
                activity.rewardStoreViewModel.trackRewardsOverlay("CartActivity", null)
                return Unit
            }
        }
    }
}
