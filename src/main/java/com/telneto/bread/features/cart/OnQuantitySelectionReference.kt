/*
 * Adapts updateItemQuantity to a (QuantitySelectorData) -> Unit callback, always passing false as
 * its second argument.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.features.cart.composables.QuantitySelectorData

internal class OnQuantitySelectionReference(private val receiver: CartViewModel) : (QuantitySelectorData) -> Unit {
    override fun invoke(p0: QuantitySelectorData) {
        receiver.updateItemQuantity(p0, false)
    }
}
