/*
 * Assembles everything one product-grid screen needs for a category. loadProductGrid starts
 * loading favorites in parallel and makes sure a menu is cached. For logged-in users it loads
 * pricing rules and subscriber status. It then fetches either hero recommendations or must-have
 * meals, depending on useFixedTiles, and builds the sorted navigation categories. Next it maps the
 * category's placards to ProductGridItem tiles carrying adjusted prices, favorites and the
 * disabled-ordering state. It refreshes schedules and stockouts on the main dispatcher before
 * returning. The work reads shared static state in MenuLoader.cachedMenu and
 * DynamicPricing.currentRules.
 */
package com.telneto.bread.features.menu.productgrid.usecases

import com.telneto.bread.common.models.DynamicPricingRules as PricingRules
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.category.MustHaveMealsCategoryData
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.productgrid.helper.FavoriteItemsRepository
import com.telneto.bread.network.featureflags.CategoryHeroRecommendationsFeatureFlag
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.MenuLoader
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
import kotlinx.coroutines.CancellationException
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
                // Started first so the favorites request overlaps the menu, pricing and
                // recommendation work; loadFavoriteItems catches its own failures, so the later
                // await yields an empty list rather than throwing.
                val favoriteItemsAsync = async { favoriteItemsRepository.loadFavoriteItems() }

                // Without a cached menu, the current cafe's menu is loaded first so the checks below
                // can pass.
                if (MenuLoader.cachedMenu == null) {
                    menuModel.menuCache.loadMenu(currentCafeModel.currentCafeId, null)
                }
                // Each checkNotNull throws IllegalStateException when the cafe or menu is still
                // missing, which the outer catch turns into the empty fallback grid.
                val cafeId = checkNotNull<Long>(currentCafeModel.currentCafeId)
                val menuId = checkNotNull(MenuLoader.cachedMenu?.id)
                val menu = checkNotNull(MenuLoader.cachedMenu)

                // pricingRules stays null for logged-out users. Every tile then gets false for its
                // pricing-rules flag.
                var pricingRules: PricingRules? = null
                if (telnetoAccountManager.isLoggedIn()) {
                    // pricingRules is read from the shared DynamicPricing.currentRules after the
                    // load finishes, not from the call's return value.
                    dynamicPricingRepository.loadDynamicPricingRules().also { pricingRules = DynamicPricing.currentRules }
                }
                val isSubscriber = if (telnetoAccountManager.isLoggedIn())
                    subscriberPricingHelper.subscriptionsModel.hasActiveSubscription()
                else
                    false

                var recommendations: AdobeTargetRecommendations? = null
                var mustHaveMeals: MustHaveMealsCategoryData? = null
                // useFixedTiles picks one source: hero recommendations, fetched only when a flag
                // is given, or must-have meals. A failed result is ignored and leaves the variable
                // null.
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
                // The sorted categories arrive through the callback; if it has not run by the time
                // the result is built, the grid gets an empty category list.
                categoriesSortingHelper.createSortedMenuCategory(
                    menu.categories,
                    isSubscriptionFlow,
                    mustHaveMeals,
                    telnetoAccountManager.accountStore.customerId()
                ) { menuCategories = it }

                val favoriteItems = favoriteItemsAsync.await()
                // True only when the stored user-data value is exactly the string true; with no
                // account the lookup is null and ordering stays enabled.
                val isOrderDisabled =
                    telnetoAccountManager.accountStore.run { getAccount()?.let { accountManager.getUserData(it, "is_user_disabled") } } == "true"
                val showSubCategories = categoriesSortingHelper.showSubProductCategory(categoryId, menu)

                // The sub-category view builds tiles from its subcategories' placards, typed COMBO
                // with no short name. Otherwise it uses category items, taking the menu item's type and its
                // non-blank short name.
                val menuItemList = if (showSubCategories) {
                    // An unknown category id makes the whole chain null, which orEmpty turns into
                    // a grid with no tiles.
                    menuModel.repository.findCategory(cafeId, categoryId)
                        ?.let { menuModel.findCategoryPlacards(it.categoryId) }
                        ?.flatMap { it.displayableItems.filterIsInstance<Placard>() }
                        ?.map {
                            // Each subcategory placard's default opt set is tied to its placard
                            // before its tile is built.
                            val entity = it.defaultOptSet?.also { optSet -> optSet.placard = it }
                            // Placards without a default opt set produce null here and are dropped
                            // when the list is filtered below.
                            if (entity != null) {
                                // The adjusted price comes from the first pricing rule with the
                                // same item id, or is null when there is none; the next flag only
                                // says whether rules were loaded at all.
                                ProductGridItem(
                                    entity,
                                    pricingRules?.items?.firstOrNull { rule -> rule.itemId == entity.itemId }?.adjPrice,
                                    pricingRules != null,
                                    isSubscriber,
                                    isOrderDisabled,
                                    favoriteItems.find { fav -> fav.cartItem.itemId == entity.itemId },
                                    MenuItemType.COMBO,
                                    null
                                )
                            } else {
                                null
                            }
                        }.orEmpty()
                } else {
                    // Same tile building as above, but over the category's own placards instead of
                    // its subcategories'.
                    menuModel.repository.findCategory(cafeId, categoryId)?.let { menuModel.repository.findPlacards(cafeId, it.categoryId) }.orEmpty()
                        .map {
                            val menuItem =
                                it
                            val entity = it.defaultOptSet?.also { optSet -> optSet.placard = it }
                            if (entity != null) {
                                ProductGridItem(
                                    entity,
                                    pricingRules?.items?.firstOrNull { rule -> rule.itemId == entity.itemId }?.adjPrice,
                                    pricingRules != null,
                                    isSubscriber,
                                    isOrderDisabled,
                                    favoriteItems.find { fav -> fav.cartItem.itemId == entity.itemId },
                                    menuItem?.menuItemType,
                                    menuItem?.displayName?.takeIf { name -> name.isNotBlank() }
                                )
                            } else {
                                null
                            }
                        }
                }

                val allItems = menuItemList
                    .filterNotNull()

                // The stockout refresh runs on the main dispatcher, after all tiles are built (the
                // pricing rules were applied as they loaded).
                withContext(Dispatchers.Main) {
                    schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(cafeId, cartModel.formattedFulfillmentDate, false)
                }

                // All tiles go into one unnamed ProductGridCategory keyed by the category id. For
                // the hero, a first recommendation id of "1234" becomes 1234L and selects the tile
                // whose placardId is 1234. A non-numeric id, no recommendation or no matching tile
                // falls back to the first tile, and an empty grid gives a null hero.
                ProductGridData(
                    recommendations?.adobeRecommendations?.items?.firstOrNull()?.id?.toLongOrNull()?.let { item ->
                        allItems.find { it.placardId == item }
                    }
                        ?: allItems.getOrNull(0),
                    listOf(ProductGridCategory(id = categoryId, name = "", description = null, items = allItems, key = categoryId.toString())),
                    menuCategories,
                    showSubCategories
                )
            }
        } catch (ex: CancellationException) {
            // Rethrown so cancelling the caller's coroutine is not reported as an empty grid.
            throw ex
        } catch (ex: Exception) {
            Logger2.d(ex)
            // The fallback has no hero, tiles or categories and sets showSubCategories to true.
            ProductGridData(null, listOf(), listOf(), true)
        }
    }
}
