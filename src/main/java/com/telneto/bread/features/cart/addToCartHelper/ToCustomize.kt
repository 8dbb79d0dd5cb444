/*
 * An AddToCartResult holding one cart item; equality compares that item.
 */
package com.telneto.bread.features.cart.addToCartHelper

import com.telneto.bread.common.models.CartItem

data class ToCustomize(val cartItem: CartItem) : AddToCartResult
