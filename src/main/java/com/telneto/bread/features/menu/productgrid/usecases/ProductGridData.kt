/*
 * Carries one built product grid: an optional hero tile, the tile groups to show, the navigation
 * categories, and whether the sub-category layout is used.
 */
package com.telneto.bread.features.menu.productgrid.usecases

import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem

data class ProductGridData(
    val hero: ProductGridItem?,
    val items: List<ProductGridCategory>,
    val categories: List<MenuCategory>,
    val showSubCategories: Boolean
)
