/*
 * Menu action data class pairing a cart item with a product grid item.
 */
package com.telneto.bread.features.menu

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.features.menu.productgrid.ProductGridItem

data class ProductCardAddComboEvent(val item: CartItem,val gridItem: ProductGridItem) : MenuAction
