/*
 * Hands subscriberPricingHelper.applyRewardThen a cart item plus a follow-up built from this view
 * model, the program name, the cart item and the upsell item state.
 */
package com.telneto.bread.features.pdp.upsell

import androidx.compose.animation.core.r0_2
import app.cart.ui.AddToCartState
import com.telneto.bread.common.models.CartItem

internal suspend fun UpsellDrawerViewModel.applyUpsellProgram(cartItem: CartItem, upsellProgramName: String, cartUpsellItem: AddToCartState) {
    subscriberPricingHelper.applyRewardThen(cartItem, r0_2(7, this, upsellProgramName, cartItem, cartUpsellItem)::invoke)
}
