/*
 * Add-to-cart result wrapping a resolved cart item.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.common.models.CartItem

data class Success(val cartItem: CartItem) : AddToCartResult(0)
