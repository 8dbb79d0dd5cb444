package com.telneto.bread.features.menu.productgrid

import app.cart.utils.CartHelper
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.models.Placard
import com.telneto.bread.features.menu.MenuProductHandler

/**
 * Adds the placard's product unless the cart already holds the maximum its quantity rule allows
 * for that placard id.
 */
class CheckQuantityAndAddReference(private val receiver: ProductGridViewModel) : Function2<ProductGridItem, Placard, Unit> {
    override fun invoke(p1: ProductGridItem, p2: Placard) {
        val handler = receiver.productHandler
        val cartItems = CartHelper.getCartItems(handler.cartModel())
        // Counts matching cart lines, not their quantities: two lines of the same item count as 2.
        val countInCart = cartItems.count { it.itemId == p2.placardId }
        val quantityRule = handler.quantityRulesHelper.getQuantityRule(0, p2.placardId)
        val productItemHelper = handler.productItemHelper
        val maxQuantity = quantityRule.maxQuantity
        if (countInCart >= maxQuantity) {
            // The cart already holds the allowed quantity: show the limit modal instead of adding
            MenuProductHandler.onQuantityLimitReached(p1)
            val cafeContactOrPhone = handler.cartModel().cafeSession.cafe?.cafeContactOrPhone ?: ""
            val modal = productItemHelper.createMaxQuantityModal(p2, maxQuantity, cafeContactOrPhone)
            ModalController.show(modal)
            return
        }
        val uiManager = handler.uiManager
        val productGridHelper = handler.productGridHelper
        // Tracking runs before the add, and only when the limit was not reached.
        productGridHelper.trackAddItem(productItemHelper, uiManager, p1)
        handler.addToCart(p2, p1, productGridHelper.buildCartItemOptions(p2, productItemHelper))
    }
}
