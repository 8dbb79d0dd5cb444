/*
 * Wraps a click on a cart item as a no-argument function that calls the item's onItemClick, with n
 * choosing the first argument.
 */
package com.telneto.bread.features.cart.composables

import app.cart.ui.Item2

class CartItemClickAction(
    val cartItem: Item2,
    val n: Int,
) : Function0<Unit> {
    override fun invoke() {
        // An n of 0 or 1 passes true first, while 2 or any other value passes false; the second
        // argument is false in every case.
        when (n) {
            0 -> {
                cartItem.onItemClick.invoke(
                    true,
                    false,
                )
            }

            1 -> {
                cartItem.onItemClick.invoke(
                    true,
                    false,
                )
            }

            2 -> {
                cartItem.onItemClick.invoke(
                    false,
                    false,
                )
            }

            else -> {
                cartItem.onItemClick.invoke(
                    false,
                    false,
                )
            }
        }
    }
}
