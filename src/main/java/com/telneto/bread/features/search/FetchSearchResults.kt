/*
 * Runs a menu search and turns the response into product grid cards, storing them in
 * repository.results before returning them. The response holds two kinds of items. Category
 * redirects become explore-more cards built from categories looked up in the current cafe. Placard
 * ids are loaded on the IO dispatcher and run through the product grid builder. Redirect cards
 * always come before placard cards in the combined list, and a failed response throws without
 * touching results.
 */
package com.telneto.bread.features.search

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import com.telneto.bread.features.menu.productgrid.RedirectCategory
import com.telneto.bread.features.menu.usecases.LoadPlacardsForIds
import com.telneto.bread.features.menu.usecases.PlacardsProductGridLambda
import com.telneto.bread.network.dto.menusearch.MenuSearchResponse
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchSearchResults(
    private val repository: SearchRepository,
    private val query: String,
    private val searchEngineId: Int?,
) : suspend (CoroutineScope) -> List<ProductCardItem> {

    override suspend fun invoke(scope: CoroutineScope): List<ProductCardItem> {
        val response = repository.service.elasticSearch(query, searchEngineId)
        if (!response.isSuccessful) {
            // A non-successful HTTP response is converted to a TelnetoException and thrown, so
            // repository.results keeps whatever the previous search stored.
            throw ApiHelper.exceptionBuilder.toTelnetoException(response)
        }
        // A null body is treated as a search with no items.
        val items: List<MenuSearchResponse.MenuSearchResponseItem> = response.body() ?: emptyList()
        // Only the first maxResults items (100) are scanned, and items without a placardId are
        // dropped; for example, 150 items that each have an id give 100 ids.
        val placardIds = items.take(repository.maxResults).mapNotNull { it.placardId?.toLong() }
        // Redirect items are taken from the whole list, not only from the first maxResults.
        val redirectItems = items.filter { it.type == "CATEGORY_REDIRECT" }
        // Returning here clears repository.results, so the previous search's results are not
        // kept.
        if (placardIds.isEmpty() && redirectItems.isEmpty()) {
            repository.results = emptyList()
            return repository.results
        }
        var redirectCards: List<ProductCardItem> = emptyList()
        var placardCards: List<ProductCardItem> = emptyList()
        if (redirectItems.isNotEmpty()) {
            val builder = repository.redirectCategoryBuilder
            val categories = redirectItems.map { item ->
                val categoryId = item.categoryId ?: 0L
                val orderContext = builder.menuModel
                // The cafe id is read for each item, so categories are resolved for the cafe that
                // is current while the search runs.
                val cafeId = orderContext.cafeIdProvider.currentCafeId
                orderContext.repository.findCategory(cafeId, categoryId)
            }
            // decorateCategories receives a new list holding the same category objects. The cards
            // below map the original list, so they only see changes made to the objects
            // themselves.
            builder.categoriesSortingHelper.decorateCategories(ArrayList(categories))
            redirectCards = categories.map { category ->
                val imageLoader = builder.imageLoader
                val image = AsyncImageData(
                    ImageLoader.buildUri(category.imageKey, imageLoader.productUri, ".jpg"),
                    "",
                    R.drawable.ic_loading_placeholder_product,
                    "redirect_category_image",
                )
                // The category name serves as both key and title, with "" when it is null. Each
                // redirect card has placardId 0, is always AVAILABLE, and carries its
                // RedirectCategory with the explore-more label.
                ProductCardItem(
                    category.name ?: "",
                    StringResource(category.name),
                    image,
                    null,
                    null,
                    secondaryDescription = category.composeSubTitle,
                    placardId = 0L,
                    availability = ProductAvailability.AVAILABLE,
                    exploreMoreAction = StringResource(R.string.explore_more),
                    redirectCategory = RedirectCategory(categoryId = category.categoryId, name = category.name, comboId = category.comboId),
                )
            }
        }
        // When there are only redirect items, placard loading is skipped and placardCards is still
        // empty.
        if (placardIds.isEmpty()) {
            repository.results = redirectCards + placardCards
            return repository.results
        }
        val placards = withContext(Dispatchers.IO) { repository.findPlacardsUseCase.loadPlacardsForIds(placardIds) }
        val gridState = withContext(Dispatchers.IO) { with(PlacardsProductGridLambda(placards, false)) { invoke() } }
        // Only keep placard cards that can be shown on the product grid (the grid resolves each
        // card's availability at the current cafe)
        placardCards = gridState.buildCategories()
            .flatMap { it.items }
            .filterIsInstance<ProductCardItem>()
            .filter { it.availability?.isAvailableOnProductGrid() != false }
        repository.results = redirectCards + placardCards
        return repository.results
    }
}
