/*
 * Sends a quantity change for one cart item set through the view model's repository and returns
 * the resulting cart. E-gift card items use the per-item update; all other items, including a null
 * item, update the whole set.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.features.cart.composables.QuantitySelectorData

internal class AddCartItemLambda(private val cartItem: CartItem?, private val viewModel: CartViewModel, private val cartItemSet: CartItemSet, private val data: QuantitySelectorData) {
    suspend operator fun invoke(): Cart? {
        return if (cartItem?.isEGiftCard == true) {
            viewModel.repository.updateItemQuantity(cartItemSet, data.value) as Cart?
        } else {
            viewModel.repository.updateSetQuantity(cartItemSet, data.value)
        }
    }
}
