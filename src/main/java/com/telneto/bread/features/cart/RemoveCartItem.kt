/*
 * Cart event carrying the CartItemSet to remove, with data class value equality.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.CartItemSet

internal data class RemoveCartItem(val cartItemSet: CartItemSet) : CartEvent
