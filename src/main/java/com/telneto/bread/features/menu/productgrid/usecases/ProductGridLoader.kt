/*
 * Builds the data for a menu product grid by starting several loads in parallel on the caller's
 * scope and waiting for all of them. It then turns the loaded display categories, or meal
 * categories built from targeting data when enabled, into a ProductGridState. From that state it
 * picks a hero placard and maps the category tabs to menu categories with add-button states.
 * Favorites, recents, hero recommendations and meal targeting data arrive through callbacks that
 * write local variables, while display and cafe categories are read by position from the awaitAll
 * results. SQL errors in the hero fallback are logged and treated as no placards.
 */
package com.telneto.bread.features.menu.productgrid.usecases

import androidx.compose.material.j0_2
import com.telneto.bread.common.extensions.hasMixAndMatch
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.category.MealData
import com.telneto.bread.common.models.category.MustHaveMealsCategoryData
import com.telneto.bread.common.models.category.getDisplayRule
import com.telneto.bread.features.menu.productgrid.ProductGridState
import com.telneto.bread.fetchtasks.PlacardFromOptSetIdsTask
import com.telneto.bread.network.featureflags.CategoryHeroRecommendationsFeatureFlag
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.order.CheckoutRepository
import com.stripe.android.camera.p_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger
import menutabs.MenuCategoryLoaderHolder
import java.sql.SQLException
import java.util.ArrayList

/**
 * Holds the category, sub-category, menu type and optional reward chosen for one grid; load reads
 * them and keeps no state of its own between calls.
 */
internal class ProductGridLoader(
    private val useCase: ProductGridUseCase,
    private val isTorsaDex: Boolean,
    private val categoryId: Long,
    private val hasAnyEligibleItem: Boolean,
    private val reward: Reward?,
    private val subCategoryId: Long,
    private val menuType: Int,
    private val categoryHeroRecommendationsFeatureFlag: CategoryHeroRecommendationsFeatureFlag?,
) {

    /**
     * Every load runs as a child of the given scope, so a failure in any of them fails the
     * awaitAll below and this call.
     */
    suspend fun load(scope: CoroutineScope): ProductGridData {
        val rewardsDeferred = scope.async { refreshRewards() }
        val stockoutDeferred = scope.async { loadStockoutSchedule() }
        val eligibleDeferred = scope.async { loadEligibleOptSets() }
        val categoriesDeferred = scope.async { loadCafeCategories() }

        // Filled in by callbacks, possibly after the loads below have finished
        var heroRecommendations: AdobeTargetRecommendations? = null
        var mealsTargetData: MustHaveMealsCategoryData? = null
        var favorites: List<FavoriteCartItem> = emptyList()
        var recents: List<PastOrder> = emptyList()

        val favoritesAndRecentDeferred = scope.async {
            loadFavoritesAndRecents({ favorites = it }, { recents = it })
        }
        val heroDeferred = scope.async { loadCategoryHero { heroRecommendations = it } }
        val mustHaveMealsDeferred = scope.async { loadMustHaveMealsTarget { mealsTargetData = it } }

        // The order of these arguments fixes the indices read below: index 0 is the display
        // categories and index 1 is the cafe categories, so reordering this list breaks the casts.
        val results = awaitAll(
            eligibleDeferred,
            categoriesDeferred,
            favoritesAndRecentDeferred,
            rewardsDeferred,
            stockoutDeferred,
            heroDeferred,
            mustHaveMealsDeferred,
        )

        @Suppress("UNCHECKED_CAST")
        val displayCategories = results[0] as List<DisplayCategory>
        @Suppress("UNCHECKED_CAST")
        val sortedCategories = useCase.categoriesSortingHelper.sortCategories(results[1] as List<Category>)

        val mustHaveMealsEnabledByTags = sortedCategories.any { category ->
            category.categoryId == categoryId && category.tags?.contains("MEALSGOOD") == true
        }
        // Meal mode needs both a cafe category whose id equals categoryId and carries the
        // MEALSGOOD tag, and targeting data with shouldUse true; when no meal data has been
        // delivered, the result is false.
        val mustHaveMealsEnabled = mustHaveMealsEnabledByTags && (mealsTargetData?.shouldUse ?: false)

        // When meal mode is on but the data has no content blocks, this stays null, so the grid
        // falls back to displayCategories and isMealsGood is false.
        val mealsTargetCategories = if (mustHaveMealsEnabled) {
            mealsTargetData?.contentBlocks?.let { blocks ->
                scope.async { loadMealsTargetCategories(blocks) }.await()
            }
        } else null

        val menuHelper = MenuCategoryLoaderHolder(sortedCategories)
        val productGridCategories = mealsTargetCategories ?: displayCategories
        val productGridState = ProductGridState(
            categories = productGridCategories,
            isTorsaDex = isTorsaDex,
            favoriteItems = favorites,
            recentItems = recents,
            isMultipleMenuCategories = true,
            isMealsGood = mealsTargetCategories != null,
        )

        val cafeRows = productGridState.menuModel
        // Comes from the parent of the first display category only; with an empty list the rule is
        // null and is passed on as null to the displayability checks.
        val categoryDisplayRule = displayCategories.firstOrNull()
            ?.category
            ?.parentCategory
            ?.getDisplayRule(useCase.orderContext.displayRuleContext())

        // Hero item selection
        val heroRecommendation = heroRecommendations?.adobeRecommendations?.items?.firstOrNull { adobeItem ->
            val placard = cafeRows.findOptSet(adobeItem.id.toLong())?.placard
            // Only the first recommended item whose opt set exists in the menu and whose placard
            // is displayable is picked; items after it are never checked.
            placard != null && productGridState.isPlacardDisplayable(placard, categoryDisplayRule)
        }
        // The placard is looked up a second time for the chosen item, because firstOrNull returns
        // the recommendation and not the placard it matched.
        val heroPlacard = heroRecommendation?.let { adobeItem ->
            cafeRows.findOptSet(adobeItem.id.toLong())?.placard
        }
        val heroItem = if (heroPlacard != null) {
            productGridState.createPlacardItem(heroPlacard, false, "", null)
        } else {
            // fall back to the merchandising placards of the subscription tiers content, else the category's hero placards
            val activeHeroRecommendationPlacardIds = productGridState.torsaDexCategoryHelper.subscriptionsModel
                .subscriptionProgramDetail()
                ?.content
                ?.acquisition
                ?.merchandisingCategory
                ?.placardIDs
            val cafeId = cafeRows.currentCafeModel.cafeId()
            val menuRepository = cafeRows.menuRepository
            // Subscription merchandising placards are used only in TorsaDex mode and only when the
            // ID list is non-empty; otherwise the hero comes from the category's placards.
            val heroPlacards: List<Placard>? = if (productGridState.isTorsaDex && !activeHeroRecommendationPlacardIds.isNullOrEmpty()) {
                try {
                    val builder = menuRepository.placardDao.get().queryBuilder()
                    builder.where().eq("CAFE_ID", cafeId).and().`in`("PLACARD_ID", activeHeroRecommendationPlacardIds)
                    builder.query()
                } catch (e: SQLException) {
                    Logger.instance.error(
                        "findPlacardsForIDs failed: cafeId = $cafeId ,placardIds: $activeHeroRecommendationPlacardIds Exception: $e"
                    )
                    // On a failed query the list is empty, so no hero item is built and heroItem
                    // ends up null.
                    ArrayList()
                }
            } else {
                try {
                    // If the category is not found for this cafe, an empty list is used and there
                    // is no hero.
                    val category = menuRepository.findCategory(cafeId, categoryId)
                    if (category != null) {
                        val builder = menuRepository.categoryPlacardDao.get().queryBuilder()
                        // Category placard rows are sorted by SORT_WEIGHT ascending, so the join
                        // below yields placards in that order and the first displayable one
                        // becomes the hero.
                        builder.orderBy("SORT_WEIGHT", true).where().eq("CAFE_ID", cafeId).and()
                            .eq("CATEGORY_ID", category)
                        menuRepository.placardDao.get().queryBuilder().join(builder).query()
                    } else {
                        ArrayList()
                    }
                } catch (e: SQLException) {
                    Logger.instance.error(
                        j0_2.u("findHeroPlacards failed: cafeId = ", " ,categoryId: ", cafeId).append(categoryId)
                            .append(" Exception: ").append(e).toString()
                    )
                    ArrayList()
                }
            }
            // Null when every candidate placard fails the display rule.
            heroPlacards
                ?.firstOrNull { placard -> productGridState.isPlacardDisplayable(placard, categoryDisplayRule) }
                ?.let { placard ->
                    productGridState.createPlacardItem(placard, false, "", null)
                }
        }

        val showAddMealsGoodItem = isTorsaDex
        val productItems = if (showAddMealsGoodItem) {
            // A new mutable copy is made so that putting the favorites-and-recents item first does
            // not change gridItems; the item is added only when it has entries.
            productGridState.gridItems.toMutableList().also { list ->
                if (productGridState.favoritesAndRecentsItem.items.isNotEmpty()) {
                    list.add(0, productGridState.favoritesAndRecentsItem)
                }
            }
        } else productGridState.gridItems

        // Categories are shown only outside meal mode, even if no meal categories could be built.
        val isEditable = !mustHaveMealsEnabled
        val tabs = menuHelper.categoryTabs()
        val menuCategories = tabs.map { category ->
            val isLtoItem = category.name == "You Pick Two" || category.id == 24L
            val optSetIdsWithPlacards = useCase.menuModel.hasMixAndMatch(category.menuId)
            // Branch order sets priority: a TorsaDex category is SIP_CLUB even if it also matches
            // the You Pick Two checks or has mix-and-match, and the name "You Pick Two" or id 24
            // wins over mix-and-match.
            val addButtonState = if (category.isTorsaDex) {
                AddButtonState.SIP_CLUB
            } else if (isLtoItem) {
                AddButtonState.YOU_PICK_TWO
            } else if (optSetIdsWithPlacards) {
                AddButtonState.MIX_AND_MATCH
            } else {
                AddButtonState.REGULAR
            }
            MenuCategory(
                id = category.id,
                name = category.name,
                menuId = category.menuId,
                addItemState = addButtonState,
            )
        }

        return ProductGridData(
            heroItem = heroItem,
            productItems = productItems,
            menuCategories = menuCategories,
            showCategories = isEditable,
        )
    }

    private suspend fun refreshRewards() {
        // Pricing is refreshed when no dynamic pricing is loaded yet, or when some item is
        // eligible but rewards information is still missing.
        if (CheckoutRepository.dynamicPricing == null || (hasAnyEligibleItem && RewardsModel.information == null)) {
            useCase.dynamicPricingRepository.refresh()
        }
    }

    private suspend fun loadStockoutSchedule(): ScheduleAndStockout? {
        return useCase.schedulesAndQuantityRulesModel.loadScheduleAndStockout(
            useCase.currentCafeModel.cafeId(),
            useCase.orderContext.scheduleType(),
            false,
        )
    }

    /**
     * Picks the source by priority: a reward first, then a non-zero sub-category, then a curated
     * menu type, and otherwise the plain category.
     */
    private suspend fun loadEligibleOptSets(): List<DisplayCategory> {
        val targetReward = reward
        return if (targetReward != null) {
            val itemIds = ArrayList<Long>()
            for (elem in targetReward.eligibleItems) {
                itemIds.add(elem.itemId)
            }
            // A reward always gives exactly one display category, built from the reward's eligible
            // item ids under the reward's name.
            listOf(PlacardFromOptSetIdsTask(itemIds, targetReward.name).call())
        } else if (subCategoryId != 0L) {
            useCase.menuModel.subCategoryDisplayCategories(categoryId, subCategoryId)
        } else if (menuType == MenuItemType.CURATED.code) {
            useCase.menuModel.curatedDisplayCategories(categoryId)
        } else {
            useCase.menuModel.displayCategories(categoryId)
        }
    }

    private suspend fun loadCafeCategories(): List<Category> {
        return useCase.menuModel.menuRepository.findCategories(useCase.currentCafeModel.cafeId())
    }

    private suspend fun CoroutineScope.loadFavoritesAndRecents(
        onFavorites: (List<FavoriteCartItem>) -> Unit,
        onRecents: (List<PastOrder>) -> Unit,
    ) {
        // Outside TorsaDex mode, or when signed out, neither callback runs and favorites and
        // recents stay empty.
        if (!isTorsaDex || !useCase.telnetoAccountManager.isSignedIn()) {
            return
        }
        // Both fetches run as children of the caller's async, so awaiting that async waits for
        // both; recents are delivered only after favorites.
        val favoritesDeferred = async { loadFavorites() }
        val recentDeferred = async { loadRecentOrders() }
        onFavorites(favoritesDeferred.await())
        onRecents(recentDeferred.await())
    }

    private suspend fun loadFavorites(): List<FavoriteCartItem> {
        return useCase.favoriteItemsRepository.fetchFavorites()
    }

    private suspend fun loadRecentOrders(): List<PastOrder> {
        return useCase.orderHistoryRepository.fetchPastOrders()
    }

    private suspend fun loadCategoryHero(callback: (AdobeTargetRecommendations?) -> Unit) {
        // With no flag, a disabled flag or no location mapped to this category id, the callback
        // never runs and the hero recommendations stay null.
        val feature = categoryHeroRecommendationsFeatureFlag ?: return
        if (!feature.isEnabled) return
        val location = feature.locationNameMap?.getOrDefault(categoryId.toString(), null) ?: return
        val targetServiceModel = useCase.targetServiceModel
        // Cached results are keyed by category id and are delivered without a network call.
        val cachedResult = targetServiceModel.heroRecommendationsCache[categoryId]
        if (cachedResult != null) {
            callback(cachedResult)
        } else {
            // The fetch result is awaited here before it is delivered through the callback
            val fetched = CompletableDeferred<AdobeTargetRecommendations?>()
            // The callback-based fetch is bridged to a suspending wait by completing the deferred
            // from the fetch callback.
            targetServiceModel.targetClient.fetch(
                p_2.w(location),
                AdobeTargetRecommendations::class.java
            ) { result ->
                fetched.complete(result)
            }
            val result = fetched.await()
            // Null results are not cached, so the next load for this category fetches again.
            if (result != null) {
                targetServiceModel.heroRecommendationsCache[categoryId] = result
            }
            callback(result)
        }
    }

    private suspend fun loadMustHaveMealsTarget(callback: (MustHaveMealsCategoryData?) -> Unit) {
        useCase.targetServiceModel.fetchMustHaveMealsData(callback)
    }

    private suspend fun loadMealsTargetCategories(contentBlocks: List<MealData>): List<DisplayCategory> {
        val orderMenuRepository = useCase.menuModel
        val menuKey = useCase.orderContext.menuVariantKey() ?: ""
        val cafeId = orderMenuRepository.currentCafeModel.cafeId()
        val cachedVariantIds = orderMenuRepository.variantIds(cafeId, menuKey)
        val mealsCategories = mutableListOf<DisplayCategory>()
        for (mealData in contentBlocks) {
            val mealPlacards = mutableListOf<Placard?>()
            for (productItemId in mealData.productItemIDs) {
                // The variant map is keyed by the item id as a string: with an entry "501" mapped
                // to 777, opt set 777 is looked up; with no entry, 501 is used as is.
                val optSetID = cachedVariantIds[productItemId.toString()] ?: productItemId
                val menuItem = orderMenuRepository.menuRepository.findOptSetForCafe(
                    cafeId,
                    optSetID,
                )
                val thisPlacard = menuItem?.placard
                if (thisPlacard != null) {
                    mealPlacards.add(thisPlacard)
                }
            }
            // A meal is kept only if every product item resolved to a placard; for example, 3 item
            // ids with 2 placards found drops that meal, and a meal with no item ids is dropped
            // too.
            if (mealData.productItemIDs.isNotEmpty() && mealPlacards.size == mealData.productItemIDs.size) {
                val mealCategory = Category().apply {
                    this.name = mealData.subCategoryName
                    this.description = mealData.subCategoryDescription
                    this.style = mealData.styles
                    this.placardIds = mealData.productItemIDs
                    // This tag matches the one checked in load, so the built categories are marked
                    // as meal categories.
                    this.tags = arrayOf("MEALSGOOD")
                }
                // The cast holds because only non-null placards were added to mealPlacards.
                @Suppress("UNCHECKED_CAST")
                mealsCategories.add(DisplayCategory(mealCategory, mealPlacards as List<Placard>))
            }
        }
        return mealsCategories
    }
}
