package com.telneto.bread.features.pdp.retiredplacard

import com.telneto.bread.common.models.Placard
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import com.telneto.bread.features.menu.usecases.MenuUseCases
import com.telneto.bread.features.menu.usecases.PlacardsProductGridLambda
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.MenuLoader
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class RetiredPlacardDependencies @Inject constructor(
    val globalConfigModel: GlobalConfigModel,
    val findPlacardsUseCase: MenuUseCases,
    val cafeMenuRepository: MenuLoader,
    val currentCafeModel: CafeSelectionManager
) {
    /**
     * Returns available, non-retired items in category order, capped at the configured count.
     */
    suspend fun loadRecommendations(
        fulfillmentDate: String,
        placardIds: List<Long>,
        optsetIds: List<Long>,
        isFromRetiredPDP: Boolean
    ): List<ProductCardItem> = coroutineScope {
        // Load menu for the current cafe
        cafeMenuRepository.loadMenu(
            currentCafeModel.currentCafeId,
            fulfillmentDate
        )

        // Parallel load placards for IDs and option set IDs
        val requests = ArrayList<Deferred<List<Placard>>>()
        // An empty ID list skips its request; with both empty, placards is empty.
        if (placardIds.isNotEmpty()) {
            requests.add(async { findPlacardsUseCase.loadPlacardsForIds(placardIds) })
        }
        if (optsetIds.isNotEmpty()) {
            requests.add(async { findPlacardsUseCase.loadPlacardsForOptSetIds(optsetIds) })
        }
        // Items found by ID come before those from option sets. If either request fails, awaitAll
        // throws and coroutineScope cancels the other.
        val placards = requests.awaitAll().flatten()

        // Get menu state with placard data
        val menuState = with(PlacardsProductGridLambda(placards, isFromRetiredPDP)) { invoke() }

        // Display from config or default
        val numberOfRecommendationsToDisplay = globalConfigModel.pdpRelatedRecommendations?.numberOfRecommendationsToDisplay ?: 6

        // Filter out retired placards and unavailable products
        menuState.buildCategories()
            .flatMap { it.items }
            .filterIsInstance<ProductCardItem>()
            .filter {
                // Availability is the grid's, resolved at the current cafe. With the default 6 and
                // 10 items passing, the first 6 are kept.
                it.availability?.isAvailableToAddToOrder == true && !it.isRetired
            }
            .take(numberOfRecommendationsToDisplay)
    }
}
