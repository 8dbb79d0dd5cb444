/*
 * Menu action data class holding only the product grid item concerned.
 */
package com.telneto.bread.features.menu

import com.telneto.bread.features.menu.productgrid.ProductGridItem

data class ProductCardCustomizeEvent(val item: ProductGridItem) : MenuAction
