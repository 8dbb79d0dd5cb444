/*
 * Handles an add-to-cart press for a grid product. It counts the cart entries whose itemId matches
 * the placard and compares that count with the limit from computeQuantityLimit. At or over the
 * limit it shows a limit modal; otherwise it prepares the components and adds the built cart item.
 * The cart model, helpers and navigation channel all come from the view model's productActions.
 */
package com.telneto.bread.features.menu.productgrid

import app.cart.utils.CartHelper
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.models.Placard
import com.telneto.bread.features.menu.MenuItemController as MenuProductHandler

class CheckQuantityAndAddReference(private val receiver: ProductGridViewModel) : Function2<ProductGridItem, Placard, Unit> {
    override fun invoke(p1: ProductGridItem, p2: Placard) {
        val handler = receiver.productActions
        val cartItems = CartHelper.getCartItems(handler.cartModel)
        // Each matching cart entry counts once, so with a limit of 2 and two matching entries the
        // add is refused.
        val countInCart = cartItems.count { it.itemId == p2.placardId }
        val quantityRule = handler.networkStateHelper.computeQuantityLimit(0, p2.placardId)
        val productItemHelper = handler.searchHelper
        val maxQuantity = quantityRule.quantityLimit
        if (countInCart >= maxQuantity) {
            // The cart already holds the allowed quantity: show the limit modal instead of adding
            MenuProductHandler.resetLoadingState(p1)
            // Without a current cafe, the modal gets an empty contact string.
            val cafeContactOrPhone = handler.cartModel.cafeSession.currentCafe?.cafeContactOrPhone ?: ""
            val modal = productItemHelper.createQuantityLimitModal(p2, maxQuantity, cafeContactOrPhone)
            ModalController.show(modal)
            return
        }
        val uiManager = handler.navigationChannel
        val productGridHelper = handler.productGridHelper
        // The components are prepared before the add, and only when the limit was not reached.
        productGridHelper.prepareProductComponents(productItemHelper, uiManager, p1)
        handler.addCartItem(p2, p1, productGridHelper.buildCartItem(p2, productItemHelper))
    }
}
