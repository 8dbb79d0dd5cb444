/*
 * Copies the subcategory list, an index offset and the initial subcategory id from the view state
 * into three Compose mutable states in one call.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.runtime.MutableState
import productgrid.ProductGridViewState

class SyncSubCategoryState(private val subCategories: MutableState<List<ProductGridSubCategory>>,
                           private val viewState: ProductGridViewState,
                           private val realIndex: MutableState<Int>,
                           private val initialSubCategoryId: MutableState<Long?>) {

    operator fun invoke() {
        subCategories.value = viewState.subCategories
        // With a hero present the value is 2, otherwise it is 1.
        realIndex.value = if (viewState.hero != null) 2 else 1
        initialSubCategoryId.value = viewState.initialSubcategoryId
    }
}
