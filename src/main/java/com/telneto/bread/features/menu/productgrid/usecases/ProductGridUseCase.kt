package com.telneto.bread.features.menu.productgrid.usecases

import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.productgrid.ProductGridState
import com.telneto.bread.features.menu.productgrid.helper.FavoriteItemsRepository
import com.telneto.bread.network.featureflags.CategoryHeroRecommendationsFeatureFlag
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.PricingRulesLoader
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.order.repository.OrderHistoryRepository
import com.telneto.bread.views.menu.helpers.MenuCategoryProcessor
import app.auth2.AuthManager as TelnetoAccountManager
import logging.Logger2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.telneto.bread.network.services.TargetServiceModel

class ProductGridUseCase @Inject constructor(
    val schedulesAndQuantityRulesModel: OrderScheduleRepository,
    val currentCafeModel: CafeSelectionManager,
    private val cartModel: OrderCartManager,
    val menuModel: OrderMenuRepository,
    private val subscriberPricingHelper: CartOfferPricing,
    val dynamicPricingRepository: PricingRulesLoader,
    val favoriteItemsRepository: FavoriteItemsRepository,
    val orderHistoryRepository: OrderHistoryRepository,
    val telnetoAccountManager: TelnetoAccountManager,
    val categoriesSortingHelper: MenuCategoryProcessor,
    val targetServiceModel: TargetServiceModel
) {

    /**
     * Builds the product grid for a category; on any failure an empty grid is returned.
     */
    suspend fun loadProductGrid(
        position: Int,
        categoryId: Long,
        reward: Reward?,
        isSubscriptionFlow: Boolean,
        useFixedTiles: Boolean,
        heroRecommendationsFlag: CategoryHeroRecommendationsFeatureFlag?
    ): ProductGridData {
        return try {
            withContext(Dispatchers.IO) {
                // Favorites load runs alongside the menu work and is awaited only when tiles are
                // built. loadFavoriteItems returns an empty list instead of throwing on failure.
                val favoriteItemsAsync = async { favoriteItemsRepository.loadFavoriteItems() }

                // A missing cafe menu throws in the lookups below, which ends in the empty
                // fallback grid.
                val cafeId = currentCafeModel.currentCafeId
                // Stockouts and, for a signed-in user, the dynamic (subscriber) prices are
                // refreshed before the tiles read them.
                schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(cafeId, cartModel.formattedFulfillmentDate, false)
                if (telnetoAccountManager.isLoggedIn()) {
                    dynamicPricingRepository.loadDynamicPricingRules()
                }

                // The category bar: the menu's navigable root categories, sorted and decorated.
                val menuCategories = categoriesSortingHelper
                    .filterCategories(menuModel.repository.findRootCategoriesIfMenuExists(cafeId))
                    .map {
                        MenuCategory(
                            it.categoryId,
                            it.name.orEmpty(),
                            it.comboId.takeIf { comboId -> comboId != 0L },
                            if (it.categoryType == com.telneto.bread.common.models.CategoryType.COMBO) CategoryType.COMBO_ITEMS else CategoryType.REGULAR
                        )
                    }

                // A category with subcategories lists each one's placards under its own header;
                // otherwise the category's own placards form the one section. An unknown category
                // id gives an empty grid rather than an error.
                val category = menuModel.repository.findCategory(cafeId, categoryId)
                val showSubCategories = category?.subCategories?.isNotEmpty() == true
                val displayCategories = when {
                    showSubCategories -> menuModel.findCategoryPlacards(categoryId)
                    category != null -> listOf(DisplayCategory(category, menuModel.repository.findPlacards(cafeId, categoryId)))
                    else -> emptyList()
                }
                val favoriteItems = favoriteItemsAsync.await()
                val sections = ProductGridState(
                    displayCategories,
                    isTorsaDex = isSubscriptionFlow,
                    favorites = favoriteItems,
                ).buildVisibleCategories()

                // The hero is the first item, or null when there are none.
                ProductGridData(
                    sections.flatMap { it.items }.filterIsInstance<ProductGridItem>().firstOrNull(),
                    sections,
                    menuCategories,
                    showSubCategories
                )
            }
        } catch (ex: Exception) {
            // The fallback has no hero, items or categories, with showSubCategories set to true.
            Logger2.d(ex)
            ProductGridData(null, listOf(), listOf(), true)
        }
    }
}
