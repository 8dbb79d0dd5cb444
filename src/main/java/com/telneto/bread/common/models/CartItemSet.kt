/*
 * Groups cart items and builds the Bundle extras for opening a product detail screen, either for
 * one item from recents or for a whole set from the cart. The set's first item supplies the cart
 * id, and the set's size decides whether one sequence number or an array of them is sent.
 */
package com.telneto.bread.common.models

import android.os.Bundle
import com.telneto.bread.common.BaseOmniActivity

class CartItemSet(var cartItemList: MutableList<CartItem>) {

    constructor(cartItem: CartItem) : this(mutableListOf(cartItem))

    fun addItem(cartItem: CartItem) {
        cartItemList.add(cartItem)
    }

    /**
     * Null on an empty list rather than throwing.
     */
    val firstItem: CartItem?
        get() = cartItemList.getOrNull(0)

    val quantity: Int
        get() = cartItemList.size
}

fun CartItem.getCustomizeBundle(): Bundle = getPdpBundle().also { bundle ->
    bundle.putBoolean("FROM_MENU_SEARCH_CUSTOMIZE", true)
}

fun CartItem.getPdpBundle(): Bundle = Bundle().apply {
    putParcelable("CART_ITEM", this@getPdpBundle)
    putBoolean("FROM_RECENTS_AND_FAVORITES", true)
    putSerializable("PLACARD_SOURCE", PlacardSource.PAST_ORDER)
    putString("CATEGORY_NAME", "Recents")
}

fun CartItemSet.getPdpCartNavData(
    destination: Class<out BaseOmniActivity>,
    showAllergenScreen: Boolean = false
): NavigationData {
    val pdpBundle = Bundle().apply {
        putSerializable("EXTRA_CART_ID", firstItem?.cartId)
        putSerializable("PLACARD_SOURCE", PlacardSource.CART)
        putBoolean("PLACARD_SHOW_ALLERGEN", showAllergenScreen)
        when {
            // Two or more items send all their sequence numbers as an array, for example [5, 9];
            // one item sends SEQUENCE_NUMBER alone, and an empty set sends 0.
            quantity > 1 -> {
                cartItemList.map { it.sequenceNum }.toLongArray().let { sequenceNumberArray ->
                    putLongArray(
                        "EXTRA_SEQUENCE_NUMBER_LIST",
                        sequenceNumberArray
                    )
                }
            }
            else -> {
                putLong("SEQUENCE_NUMBER", firstItem?.sequenceNum ?: 0L)
            }
        }
    }

    return NavigationData(
        destination = destination,
        extras = mutableMapOf(
            "PLACARD_BUNDLE" to pdpBundle
        )
    )
}
