package com.telneto.bread.features.menu.productgrid.usecases

import bl.PricingRules
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.category.MustHaveMealsCategoryData
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.productgrid.helper.FavoriteItemsRepository
import com.telneto.bread.network.featureflags.CategoryHeroRecommendationsFeatureFlag
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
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

                // Without a menu id, the nearest cafe is looked up first so the checks below can
                // pass.
                if (currentCafeModel.getMenuId() == null) {
                    currentCafeModel.findNearestCafe(true)
                }
                // A missing cafe id, menu id or cached menu throws IllegalStateException, which
                // ends in the empty fallback grid.
                val cafeId = checkNotNull(currentCafeModel.getCurrentCafeId())
                val menuId = checkNotNull(currentCafeModel.getMenuId())
                val menu = checkNotNull(menuModel.getMenuFromCache())

                // pricingRules stays null for logged-out users. Every tile then gets false for its
                // pricing-rules flag, and applyRules receives null.
                var pricingRules: PricingRules? = null
                if (telnetoAccountManager.isLoggedIn()) {
                    dynamicPricingRepository.getPricingRules(cafeId, menuId) { pricingRules = it }
                }
                val isSubscriber = if (telnetoAccountManager.isLoggedIn())
                    subscriberPricingHelper.isSubscriber()
                else
                    false

                var recommendations: AdobeTargetRecommendations? = null
                var mustHaveMeals: MustHaveMealsCategoryData? = null
                // Fixed tiles use the hero recommendation, fetched only when a flag is given.
                // Otherwise must-have meals feed the category sort. A failure in either leaves its
                // value null.
                if (useFixedTiles) {
                    if (heroRecommendationsFlag != null) {
                        targetServiceModel.getAdobeTargetRecommendations(
                            categoryId,
                            heroRecommendationsFlag
                        )
                            .onSuccess { recommendations = it }
                    }
                } else {
                    categoriesSortingHelper.getMustHaveMeals()
                        .onSuccess { mustHaveMeals = it }
                }

                var menuCategories: List<MenuCategory> = emptyList()
                categoriesSortingHelper.createSortedMenuCategory(
                    menu.categories,
                    isSubscriptionFlow,
                    mustHaveMeals,
                    telnetoAccountManager.accountStore.getCustomerId()
                ) { menuCategories = it }

                val favoriteItems = favoriteItemsAsync.await()
                val isOrderDisabled =
                    telnetoAccountManager.account.isUserDisabled == true
                val showSubCategories = categoriesSortingHelper.showSubProductCategory(categoryId, menu)

                // The sub-category view builds tiles from combo options, typed COMBO with no short
                // name. Otherwise it uses category items, taking the menu item's type and its
                // non-blank short name.
                val menuItemList = if (showSubCategories) {
                    menu.findCategoryById(categoryId)
                        ?.categoryCombos
                        ?.flatMap { it.options }
                        ?.map {
                            // Each option is tagged with this grid's category before its tile is
                            // built.
                            it.parentCategoryId = categoryId
                            val entity = menu.findOptSet(it.itemId)
                            if (entity != null) {
                                ProductGridItem(
                                    entity,
                                    pricingRules?.get(it),
                                    pricingRules != null,
                                    isSubscriber,
                                    isOrderDisabled,
                                    favoriteItems.find { fav -> fav.cartItem.itemId == it.itemId },
                                    MenuItemType.COMBO,
                                    null
                                )
                            } else {
                                // Options without an opt set in the menu become null and are
                                // dropped by filterNotNull.
                                null
                            }
                        }.orEmpty()
                } else {
                    // An unknown category id gives an empty grid rather than an error.
                    menu.findCategoryById(categoryId)?.items.orEmpty()
                        .map {
                            val menuItem =
                                menu.findMenuItem(it.itemId)
                            val entity = menu.findOptSet(it.itemId)
                            if (entity != null) {
                                ProductGridItem(
                                    entity,
                                    pricingRules?.get(it),
                                    pricingRules != null,
                                    isSubscriber,
                                    isOrderDisabled,
                                    favoriteItems.find { fav -> fav.cartItem.itemId == it.itemId },
                                    menuItem?.itemType,
                                    menuItem?.shortName?.takeIf { name -> name.isNotBlank() }
                                )
                            } else {
                                null
                            }
                        }
                }

                val allItems = menuItemList
                    .filterNotNull()

                // Both updates run on the main dispatcher, after all tiles are built.
                withContext(Dispatchers.Main) {
                    schedulesAndQuantityRulesModel.refresh(cafeId, menuId, menu)
                    subscriberPricingHelper.applyRules(pricingRules, menu.items)
                }

                // The hero is the recommended item if it appears in this grid. Otherwise it is the
                // first item, or null when there are none.
                ProductGridData(
                    recommendations?.hero?.let { item ->
                        allItems.find { it.item.itemId == item }
                    }
                        ?: allItems.getOrNull(0),
                    allItems,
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
