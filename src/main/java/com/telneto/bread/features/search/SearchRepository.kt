/*
 * Holds the injected search service and menu helpers that FetchSearchResults uses, along with the
 * last card list it stored.
 */
package com.telneto.bread.features.search

import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import com.telneto.bread.features.menu.usecases.MenuDependencies
import com.telneto.bread.features.menu.usecases.MenuUseCases
import com.telneto.bread.network.services.MenuSearchService
import javax.inject.Inject

class SearchRepository @Inject constructor(
    val service: MenuSearchService,
    val findPlacardsUseCase: MenuUseCases,
    val redirectCategoryBuilder: MenuDependencies,
) {

    /**
     * Replaced by each search that does not throw.
     */
    var results: List<ProductCardItem> = emptyList()

    /**
     * Caps how many response items are scanned for placard ids.
     */
    val maxResults: Int = 100
}
