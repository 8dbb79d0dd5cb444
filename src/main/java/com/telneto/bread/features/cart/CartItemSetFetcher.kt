/*
 * Adds every item of cartItemSet through the view model's repository into the cart named by the
 * set's first item (null when there is none), and returns the resulting Cart or null.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.CartItemSet
import app.location.CartItemSource

class CartItemSetFetcher(private val viewModel: CartViewModel, private val cartItemSet: CartItemSet) {
    suspend operator fun invoke(): Cart? = viewModel.repository.addItems(CartItemList(cartItemSet.cartItemList), CartItemSource.NONE, cartItemSet.firstItem?.cartId, false)
}
