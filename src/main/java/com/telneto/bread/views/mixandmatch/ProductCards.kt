/*
 * Groups the product grid categories with the handlers for tab taps, product scrolling and select,
 * product and customize presses, and the import renames ProductGridCategory to MixAndMatchCategory
 * within this file.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.features.menu.productgrid.ProductGridCategory as MixAndMatchCategory

data class ProductCards(
    val categories: List<MixAndMatchCategory>,
    val onCategoryTabTap: MixAndMatchViewModel.CategoryTabTapHandler,
    val onProductScrollToIndex: MixAndMatchViewModel.ProductScrollHandler,
    val onSelectPress: MixAndMatchViewModel.SelectPressHandler,
    val onProductPress: MixAndMatchViewModel.ProductPressHandler,
    val onCustomizePress: MixAndMatchViewModel.CustomizePressHandler
)
