/*
 * Cart event that carries a single CartItemSet as its data.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.CartItemSet

data class EditSide(val cartItemSet: CartItemSet) : CartEvent
