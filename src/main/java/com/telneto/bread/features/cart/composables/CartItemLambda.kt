/*
 * Wraps a cart item or a product card as a Compose content lambda that forwards the captured
 * payload, both flags and the defaults unchanged.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.runtime.Composer
import app.cart.ui.Item2
import app.orderui.ComposeUtils
import app.cart.product.ProductCardComposables
import recent.RecentItem

class CartItemLambda(
    val data: Any,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val changedFlags: Int,
    val defaults: Int,
    val index: Int,
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Sets the lowest bit of the captured flags, and both branches pass the result through
        // ComposeUtils.updateChangedFlags.
        val cap = changedFlags or 1

        // Index 0 needs data to be an Item2; any other index casts it to RecentItem, which throws
        // ClassCastException on a mismatch.
        when (index) {
            0 -> {
                CartItemComposables.CartItem(data as Item2, isEnabled, isSelected, composer, ComposeUtils.updateChangedFlags(cap), defaults)
            }

            else -> {
                ProductCardComposables.ProductCard(
                    data as RecentItem, isEnabled, isSelected, composer,
                    ComposeUtils.updateChangedFlags(cap), defaults
                )
            }
        }
    }
}
