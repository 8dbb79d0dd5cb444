/*
 * Prepares menu categories for the product grid's category bar. filterCategories keeps the
 * categories that are navigable, or EldaVo categories while cart offers are on. It drops curated
 * categories, and mix-and-match combos while that feature is off. It then sorts the rest by sort
 * weight and decorates each one in place with an image and, for some types, a subtitle. The
 * results depend on the cart's order type, global config and the schedule repository, all read at
 * call time. getMustHaveMeals turns the cart refresher's callback into a suspend call with a
 * timeout.
 */
package com.telneto.bread.views.menu.helpers

import androidx.compose.ui.graphics.Color
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.isMixAndMatchCombo
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.CategoryType
import com.telneto.bread.common.models.Menu
import com.telneto.bread.common.models.category.MustHaveMealsCategoryData
import com.telneto.bread.features.menu.productgrid.usecases.MenuCategory
import com.telneto.bread.features.menu.productgrid.usecases.CategoryType as GridCategoryType
import com.telneto.bread.common.models.category.getDisplayRule
import com.telneto.bread.common.models.categoryMenuText
import com.telneto.bread.common.models.categoryMenuTextColor
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.CartOffersManager
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.isMixAndMatchEnabled
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import app.availability.AvailabilityChecker2
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import app.sort2.SortWeightComparator

class MenuCategoryProcessor @Inject constructor(
    private val schedulesAndQuantityRulesModel: OrderScheduleRepository,
    private val imageLoader: ImageLoader,
    private val globalConfigModel: GlobalConfigModel,
    private val availabilityResolver: AvailabilityChecker2,
    private val eldaVoHelper: CartOffersManager,
    private val cartModel: OrderCartManager,
    private val menuModel: OrderMenuRepository
) {
    /**
     * Returns a new list and leaves the input list unchanged. The Category objects it shares with
     * the input are still mutated by decorateCategories.
     */
    fun filterCategories(
        categories: List<Category>
    ): MutableList<Category> {
        val mixAndMatchEnabled = globalConfigModel.isMixAndMatchEnabled()
        val filtered = categories.filterTo(ArrayList()) {
            // A display rule for the current order type decides navigability. Without a rule, the
            // category's own isNavigable() decides.
            val displayRule = it.getDisplayRule(cartModel.orderType)
            val isNavigable = displayRule?.isNavigable ?: it.isNavigable()
            val isEldaVoNav = it.isEldaVo() && eldaVoHelper.globalConfig.isCartOffersEnabled()
            // A mix-and-match combo is hidden only while the feature is disabled. With it enabled,
            // isMixAndMatch is false for every category.
            val isMixAndMatch = menuModel.isMixAndMatchCombo(it.comboId) && !mixAndMatchEnabled
            (isNavigable || isEldaVoNav) && it.categoryType != CategoryType.CURATED && !isMixAndMatch
        }
        filtered.sortWith(SortWeightComparator())

        // Decoration runs after sorting, on the kept categories only.
        decorateCategories(filtered)

        // toMutableList copies the sorted ArrayList into a new list.
        return filtered.toMutableList()
    }
    /**
     * The category bar of the product grid: the menu's navigable categories, filtered, sorted and
     * decorated as [filterCategories] does, handed to [callback] as grid categories. This version's
     * categories carry their own sort weights, so the must-have meals and the customer id change
     * nothing here.
     */
    fun createSortedMenuCategory(
        categories: List<Category>?,
        isSubscriptionFlow: Boolean,
        mustHaveMeals: MustHaveMealsCategoryData?,
        customerId: String?,
        callback: (List<MenuCategory>) -> Unit
    ) {
        callback(
            filterCategories(categories.orEmpty()).map {
                // Only COMBO categories become COMBO_ITEMS; every other type, EldaVo and breakfast
                // included, is REGULAR.
                MenuCategory(
                    it.categoryId,
                    it.name.orEmpty(),
                    it.comboId.takeIf { comboId -> comboId != 0L },
                    if (it.categoryType == CategoryType.COMBO) GridCategoryType.COMBO_ITEMS else GridCategoryType.REGULAR
                )
            }
        )
    }

    /**
     * The must-have meals content of the cart's Target flags (loaded once); a failure if none came
     * within five seconds.
     */
    suspend fun getMustHaveMeals(): Result<MustHaveMealsCategoryData> = runCatching {
        // After 5000 ms withTimeout cancels the wait, and runCatching turns the
        // TimeoutCancellationException into a failed Result.
        withTimeout(5_000) {
            suspendCancellableCoroutine { continuation ->
                cartModel.cartRefresher.withMustHaveMeals {
                    // A null payload fails checkNotNull with IllegalStateException. A payload of
                    // another type fails the cast. Either failure is resumed as an exception and
                    // ends up in the failed Result.
                    continuation.resumeWith(runCatching { checkNotNull(it as MustHaveMealsCategoryData?) })
                }
            }
        }
    }

    /** True when the menu's category [categoryId] has subcategories, which the grid then lists. */
    fun showSubProductCategory(categoryId: Long, menu: Menu): Boolean =
        menu.categories.orEmpty().firstOrNull { it.categoryId == categoryId }
            ?.subCategories?.isNotEmpty() == true

    /**
     * Sets asyncImageData on every category. The subtitle branches are checked in order (combo,
     * EldaVo, breakfast), so a category matching more than one gets only the first branch's
     * subtitle.
     */
    fun decorateCategories(categories: ArrayList<Category>) {
        categories.forEach {
            var imageKey = it.imageKey

            // The URI joins the category's image key with the loader's menu image base and a .png
            // suffix. It is paired with an empty content description and a placeholder drawable.
            val imageUri = imageLoader.buildMenuImageUri(imageKey, imageLoader.menuImageUri, ".png")

            it.asyncImageData = AsyncImageData(
                imageUri,
                "",
                R.drawable.ic_placeholder_category_listing_category
            )

            if (it.isCombo()) {
                val weekendYP2Data = globalConfigModel.getWeekendYP2Data()
                // When weekend YP2 pricing applies, the subtitle is the config's category menu
                // text in upper case, with its color. Otherwise it is the choose-any-two-entrees
                // string.
                if(DynamicPricing().isWeekendYP2Eligible()) {
                    it.isWeekendYP2 = DynamicPricing().isWeekendYP2Eligible()

                    val resultentString = weekendYP2Data.categoryMenuText.uppercase()
                    it.composeSubTitle =
                        StringResource(resultentString)
                    if (weekendYP2Data != null) {
                        it.composeSubTitleColor = weekendYP2Data.categoryMenuTextColor
                    } else {
                        it.composeSubTitleColor = null
                    }
                } else {
                    // This path leaves composeSubTitleColor unchanged.
                    val string = R.string.choose_any_two_entrees
                    it.composeSubTitle =
                        StringResource(string)
                }
            } else if (it.isEldaVo()) {
                // The schedule text needs schedule-and-stockout data with a non-null schedules
                // list. Without it, schedule is null and the category keeps its earlier subtitle
                // and i18nInfo.
                val schedulesAndQuantityRules = schedulesAndQuantityRulesModel.scheduleAndStockout
                val schedule = schedulesAndQuantityRules?.takeIf { schedulesAndQuantityRules.schedules != null }?.let { schedulesAndQuantityRules ->
                    val daySchedule = availabilityResolver.getCategoryDaySchedule(it.categoryId, schedulesAndQuantityRules)
                    // EldaVo categories format the day's time with true and read "available after"
                    // that time. A null formatted time also leaves schedule null.
                    AvailabilityChecker2.formatTime(daySchedule, true)?.let { it1 -> availabilityResolver.context.getString(R.string.available_after, it1)
                    }
                }
                schedule?.let { StringResource(schedule) }?.let {
                        eldaVoText ->  it.composeSubTitle = eldaVoText }
                // The same text is stored twice: wrapped in StringResource as the subtitle, and as
                // a plain string in i18nInfo.
                schedule?.let { scheduleText -> it.i18nInfo = scheduleText }
            } else if (it.isBreakfast()) {
                val schedulesAndQuantityRules = schedulesAndQuantityRulesModel.scheduleAndStockout
                val schedule = schedulesAndQuantityRules?.takeIf { schedulesAndQuantityRules.schedules != null }?.let { schedulesAndQuantityRules ->
                    val daySchedule = availabilityResolver.getCategoryDaySchedule(it.categoryId, schedulesAndQuantityRules)
                    // Breakfast formats with false and reads "available before" the time, the
                    // opposite of the EldaVo branch.
                    AvailabilityChecker2.formatTime(daySchedule, false)?.let {
                        it1 -> availabilityResolver.context.getString(R.string.available_before, it1)
                    }
                }
                schedule?.let { StringResource(schedule) }?.let {
                        breakfastText ->  it.composeSubTitle = breakfastText }
                schedule?.let { scheduleText -> it.i18nInfo = scheduleText }
            }
        }
    }

}
