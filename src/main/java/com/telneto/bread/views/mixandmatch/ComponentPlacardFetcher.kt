/*
 * Turns one combo component into a product grid category. Its item ids are loaded as placards and
 * passed through PlacardsProductGridLambda, and the grid items of the first built category are
 * copied with the shared add-to-cart action. It returns null when the component has no item ids or
 * when loading fails, and logs the failure.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.common.models.ComboV2
import com.telneto.bread.features.menu.productgrid.ProductGridCartAction
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.usecases.PlacardsProductGridLambda
import kotlinx.coroutines.coroutineScope
import logging.Logger

class ComponentPlacardFetcher(
    private val component: ComboV2.Component,
    private val viewModel: MixAndMatchViewModel,
    private val index: Int,
    private val combo: ComboV2,
    private val addToCartAction: ProductGridCartAction
) {
    suspend fun fetch(): ProductGridCategory? {
        val productCodes = component.items.mapNotNull { it.itemId }
        // A component with no item ids makes no menu request at all.
        if (productCodes.isEmpty()) {
            return null
        }


        try {

            val placards = viewModel.menuUseCase.loadPlacardsForIds(productCodes)

            // coroutineScope supplies the scope for invoke and returns only once any coroutines it
            // starts have completed.
            val productGridState = coroutineScope { with(PlacardsProductGridLambda(placards, false)) { invoke() } }

            val category = productGridState.buildCategories().firstOrNull()


            // Fallbacks: a missing componentId uses the index as the id (the third component gets
            // 2), a missing logicalName makes the key "2", and a missing comboId becomes 0.
            return ProductGridCategory(
                id = component.componentId ?: index.toLong(),
                comboId = combo.comboId ?: 0L,
                name = component.i18nName.orEmpty(),
                description = component.i18nDesc,
                items = (category?.items ?: emptyList()).filterIsInstance<ProductGridItem>().map { it.copy(addToCartAction = addToCartAction) },
                key = component.logicalName ?: index.toString()
            )
        } catch (e: Exception) {
            // Any exception is logged and then turned into a null result, so the caller drops this
            // component.
            Logger.e("Error fetching Mix and Match placards: ${e.localizedMessage}")
        }
        return null
    }
}
