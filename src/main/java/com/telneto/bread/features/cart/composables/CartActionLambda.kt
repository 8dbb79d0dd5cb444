/*
 * Wraps one of three cart composables as a Compose content lambda that takes a Composer and an
 * Int. The constructor captures the payload, two flags, the changed flags and the selector n, and
 * invoke forwards them to the composable that n picks.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.runtime.Composer
import app.cart.ui.Item2
import app.orderui.ComposeUtils
import app.cart.product.ComboCards
import recent.RecentComboItem

class CartActionLambda(
    val data: Any,
    val tag: Boolean,
    val show: Boolean,
    val changedFlags: Int,
    val n: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Both branches share these flags, so the lowest bit is set once before the value passes
        // through ComposeUtils.updateChangedFlags.
        val updatedChangedFlags = ComposeUtils.updateChangedFlags(changedFlags or 1)
        // With n of 0 or 1, data must be an Item2; with any other n, negatives included, it must
        // be a RecentComboItem, and a wrong type throws ClassCastException at the cast.
        when (n) {
            0 -> {
                val item = data as Item2
                CartItemComposables.SimpleCartItem(
                    item,
                    tag,
                    show,
                    composer,
                    updatedChangedFlags,
                )
            }

            1 -> {
                val item = data as Item2
                CartItemComposables.CustomizedCartItem(
                    item,
                    tag,
                    show,
                    composer,
                    updatedChangedFlags,
                )
            }

            else -> {
                val item = data as RecentComboItem
                ComboCards.comboCard(
                    item,
                    tag,
                    show,
                    composer,
                    updatedChangedFlags,
                )
            }
        }
    }
}
