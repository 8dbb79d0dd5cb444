package com.telneto.bread.features.menu

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.features.home.CartRefreshAction

// Applies subscriber pricing to the given cart item.
suspend fun MenuItemController.runSubscriberPricing(cartItem: CartItem) {
    // The refresh action runs after the reward pricing has been applied.
    subscriberPricingHelper.applyRewardThen(cartItem, CartRefreshAction(this, 9))
}
