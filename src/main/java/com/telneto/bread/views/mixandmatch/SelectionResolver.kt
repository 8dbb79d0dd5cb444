/*
 * Turns a mix-and-match selection into an add-to-cart result. A cart item already on the selection
 * wins. Otherwise the placard and its default option set are looked up, the quantity limit is
 * checked, and the cart action resolves the item.
 */
package com.telneto.bread.views.mixandmatch

import app.cart.utils.CartHelper
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection

class SelectionResolver(private val selection: MixAndMatchSelection, private val actions: MixAndMatchCartActions) {
    suspend fun resolve(): AddToCartResult {
        selection.cartItem?.let { return Success(it) }

        val placard = actions.menuModel.findPlacard(selection.id)
            ?: return AddToCartResult.FailureResult.INSTANCE

        val optSet  = placard.defaultOptSet
            ?: return AddToCartResult.FailureResult.INSTANCE

        val placardId = placard.placardId
        // This counts cart lines with this id, so a limit of 2 with two such lines already in the
        // cart blocks a third.
        if (CartHelper.getCartItems(actions.cartModel)
                .count { it.itemId == placardId }
            >= actions.quantityRulesHelper.computeQuantityLimit(0, placardId).quantityLimit
        ) {
            return AddToCartResult.QuantityLimitReachedResult.INSTANCE
        }

        return actions.resolveCartItem(
            optSet
        )
    }
}
