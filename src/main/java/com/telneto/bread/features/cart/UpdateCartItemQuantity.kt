/*
 * Cart event that carries the item set whose quantity is updated; equality compares that set.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.CartItemSet

internal data class UpdateCartItemQuantity(val cartItemSet: CartItemSet) : CartEvent
