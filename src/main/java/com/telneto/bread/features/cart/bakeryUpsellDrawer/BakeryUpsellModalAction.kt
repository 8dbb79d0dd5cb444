package com.telneto.bread.features.cart.bakeryUpsellDrawer

import com.telneto.bread.features.menu.MenuItemController
import com.telneto.bread.features.menu.productgrid.ProductGridItem

/** A tap on a product of the upsell drawer: its details open through the drawer's [controller]. */
class BakeryUpsellModalAction(private val controller: MenuItemController) : (ProductGridItem) -> Unit {
    override fun invoke(product: ProductGridItem) = controller.openProductDetails(product)
}
