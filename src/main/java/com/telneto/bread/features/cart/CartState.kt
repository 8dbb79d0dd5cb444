package com.telneto.bread.features.cart

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.faraway.FarAwayDrawerData
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerState

/** A cart row of the state: one the cart rows builder makes (header, item, combo, upsell, toggle, summary …). */
typealias CartListItemData = Any

/** An entry of the quantity selector drawer (CartEventReference fills it with one per quantity). */
typealias CartOrderQuantityItemData = com.telneto.bread.features.cart.composables.QuantitySelectorData

data class CartState(
    val items: List<CartListItemData>,
    val quantitySelectorDrawerData: List<CartOrderQuantityItemData>,
    val navbarText: StringResource,
    val showRewards: Boolean,
    val sidesState: SidesDrawerState?,
    val farAwayDrawerData: FarAwayDrawerData?,
) {
    /**
     * Prints under the label "State", not "CartState", and lists every field, so a new constructor
     * field must be added here by hand.
     */
    override fun toString(): String =
        "State(items=$items, quantitySelectorDrawerData=$quantitySelectorDrawerData, navbarText=$navbarText, " +
            "showRewards=$showRewards, sidesState=$sidesState, farAwayDrawerData=$farAwayDrawerData)"
}
