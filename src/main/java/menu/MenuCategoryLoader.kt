/*
 * Builds the display models for a menu's category listing from the given categories, using
 * services taken from the application component during construction. buildCategoryViews is the
 * entry point. It maps each named category to a MenuCategoryView with colors, images and
 * availability, and orders the results by the morning or afternoon sort list. It may then insert
 * one merchandising entry from the subscription helper, and finally moves unavailable entries to
 * the end. The morning/afternoon choice comes from the cart's fulfillment time, or the current
 * time when none is set, and is re-read on every lookup rather than cached.
 */
package menu

import analytics2.AnalyticsTracker
import analytics2.WalletAnalytics
import app.auth2.AuthManager
import app.availability.AvailabilityChecker2
import app.cart.utils.CartHelper
import app.ui.typography.ColorParser
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.DayPart
import com.telneto.bread.common.models.NewMenuNavigation
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.category.getDisplayRule
import com.telneto.bread.common.utils.DayPartUtils
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.menu.productgrid.helper.SubscriptionMenuHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.categoryPlacardImageMap
import com.telneto.bread.network.utils.isCustomCategoryEnabled
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.subscriptions.SubscriptionManager
import app.di2.DaggerAppComponent
import org.joda.time.LocalTime
import javax.inject.Inject

class MenuCategoryLoader(val categories: List<Category>) {

    /**
     * Although these fields are annotated for injection, each one is assigned directly in init, so
     * all of them are set once the constructor returns.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var orderModel: CafeSelectionManager

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var torsaDexCategoryHelper: SubscriptionMenuHelper

    @Inject
    lateinit var torsaDexCategoryAnalytics: WalletAnalytics

    @Inject
    lateinit var availabilityResolver: AvailabilityChecker2

    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository

    companion object {
        /**
         * Returns the morning order when the fulfillment time (or now, if none is set) falls in
         * the morning day part, and the afternoon order otherwise; the result is an empty list
         * when no navigation config exists.
         */
        fun getCategorySort(mcl: MenuCategoryLoader): List<Int> {
            val date = CartHelper.getFulfillmentTime(mcl.cartModel)
            val localTime = date?.toLocalTime() ?: LocalTime.now()
            val dayPart = DayPartUtils.dayPartFor(localTime)

            return when (dayPart) {
                DayPart.MORNING -> mcl.menuNavigation?.amCategorySort ?: emptyList()
                else -> mcl.menuNavigation?.pmCategorySort ?: emptyList()
            }
        }
    }

    init {
        val appComponent = TelnetoApp.appComponent as DaggerAppComponent
        imageLoader = (appComponent.cardAnalytics.get() as ImageLoader)
        globalConfigModel = (appComponent.globalConfigModel.get() as GlobalConfigModel)
        orderModel = (appComponent.cartUiModel.get() as CafeSelectionManager)
        cartModel = (appComponent.cartModel.get() as OrderCartManager)
        // The subscription helper is created here and given its subscription, pricing and account
        // collaborators before buildCategoryViews uses it.
        torsaDexCategoryHelper = (SubscriptionMenuHelper().apply {
            subscriptionsModel = (appComponent.subscriptionsModel.get() as SubscriptionManager)
            subscriberPricingHelper = appComponent.createCartModelFromChain()
            telnetoAccountManager = (appComponent.telnetoAccountManager.get() as AuthManager)
        })
        torsaDexCategoryAnalytics = appComponent.createMenuAnalytics()
        availabilityResolver = appComponent.createCartRedeemer()
        schedulesAndQuantityRulesModel = (appComponent.menuPricingProvider
            .get() as OrderScheduleRepository)

    }

    /**
     * Recomputed on each access from the current fulfillment time, so the highlighted set follows
     * changes to the cart's scheduled time.
     */
    private val highlightedCategories: List<Int>
        get() {
            // todo: pass in the fullfillment time as an arguement
            val date = CartHelper.getFulfillmentTime(cartModel)
            val localTime = date?.toLocalTime() ?: LocalTime.now()
            val dayPart = DayPartUtils.dayPartFor(localTime)

            return when (dayPart) {
                DayPart.MORNING -> menuNavigation?.amHighlightedCategories ?: emptyList()
                else -> menuNavigation?.pmHighlightedCategories ?: emptyList()
            }
        }

    /**
     * Read live from the global config; when it is null, sort and highlight lists become empty and
     * the day-part image key becomes null.
     */
    private val menuNavigation: NewMenuNavigation?
        get() = globalConfigModel.newMenuNavigation

    private fun buildCategoryImage(
        category: Category,
        isBackgroundImage: Boolean,
        imageKey: String?
    ): AsyncImageData {
        // Background images use the background base URI with the empty drawable as placeholder,
        // while icons use the icon base URI with the category listing placeholder.
        val uri = if (isBackgroundImage) imageLoader.menuBackgroundImageUri else imageLoader.menuImageUri
        // Key priority: an explicit imageKey wins; otherwise background images take the day part's
        // highlighted image key and icons take the category's own key.
        val key = imageKey ?: if (isBackgroundImage) {
            val date = CartHelper.getFulfillmentTime(cartModel)
            val localTime = date?.toLocalTime() ?: LocalTime.now()
            val dayPart = DayPartUtils.dayPartFor(localTime)

            when (dayPart) {
                DayPart.MORNING -> menuNavigation?.amHighlightedImageKey
                else -> menuNavigation?.pmHighlightedImageKey
            }
        } else {
            category.imageKey
        }

        return AsyncImageData(
            imageLoader.buildMenuImageUri(key, uri, ".png"),
            "",
            if (isBackgroundImage) R.drawable.empty else R.drawable.ic_placeholder_category_listing_category,
            if (isBackgroundImage) "menu_background_image" else "menu_category_image"
        )
    }

    private fun buildMerchandisingImage(isBackgroundImage: Boolean): AsyncImageData {
        val uri = if (isBackgroundImage) imageLoader.menuBackgroundImageUri else imageLoader.menuImageUri
        val imageResource = if (!isBackgroundImage) R.drawable.ic_placeholder_category_listing_category else R.drawable.empty
        // The key comes from the merchandising category's background or icon key, and is null when
        // the helper returns no merchandising category.
        val category = torsaDexCategoryHelper.getMerchandisingCategory()
        val key = if (isBackgroundImage) category?.backgroundImageKey else category?.iconImageKey

        return AsyncImageData(
            imageLoader.buildMenuImageUri(key, uri, ".png"),
            "",
            imageResource,
            if (isBackgroundImage) "menu_background_image" else "menu_category_image"
        )
    }

    /**
     * Sorting uses each id's position in the day part's sort list. Ids not in the list get -1 and
     * come first, keeping their input order because the sort is stable. Example: with a sort list
     * of [5, 3] and ids 3, 5, 7, the positions are 1, 0 and -1, so the order becomes 7, 5, 3.
     */
    fun buildCategoryViews(): List<MenuCategoryView> {
        // Categories with a null or empty name are dropped first, which is what lets the name
        // fallback below use !!.
        val views = categories
            .filter { !it.name.isNullOrEmpty() }
            .map { category ->
                val rule = category.getDisplayRule(cartModel.orderType)
                val tags = category.tags
                val isMealsGoodEnabled = tags?.contains("MEALSGOOD") ?: false
                // The placard image key is matched by the category id as a string, and is used
                // only as the background image key.
                val image = globalConfigModel.categoryPlacardImageMap
                    ?.firstOrNull { it.categoryId == category.categoryId.toString() }
                    ?.imageKey
                val isHighlightedCategory = highlightedCategories.contains(category.categoryId.toInt())
                // A MEALSGOOD-tagged category gets a background image and custom styling only when
                // custom categories are enabled in the config.
                val isCustomCategorySubcategory = isMealsGoodEnabled && globalConfigModel.isCustomCategoryEnabled


                // Highlighted categories show both title and subtitle in the highlight color;
                // others use primary text, with the category's own subtitle color falling back to
                // secondary text.
                MenuCategoryView(
                    name = rule?.i18nNameVal ?: category.name!!,
                    categoryId = category.categoryId,
                    comboId = category.comboId,
                    subTitle = category.i18nInfo?.let { StringResource(it) },
                    titleColor = if (highlightedCategories.contains(category.categoryId.toInt())) {
                        ColorParser.highlightText
                    } else {
                        ColorParser.primaryText
                    },
                    subTitleColor = if (highlightedCategories.contains(category.categoryId.toInt())) {
                        ColorParser.highlightText
                    } else {
                        category.composeSubTitleColor ?: ColorParser.secondaryText
                    },
                    imageData = buildCategoryImage(category, false, null),
                    backgroundImageData = if (isHighlightedCategory || isCustomCategorySubcategory)
                        buildCategoryImage(category, true, image) else null,
                    categoryType = category.categoryType,
                    tags = tags?.toList(),
                    isEldaVo = category.isEldaVo,
                    isAvailable = availabilityResolver.getCategoryAvailability(
                        category,
                        schedulesAndQuantityRulesModel.scheduleAndStockout
                    ) == ProductAvailability.AVAILABLE,
                    useCustomCategoryStyling = globalConfigModel.isCustomCategoryEnabled
                            && isMealsGoodEnabled
                )
            }.sortedWith(compareBy { getCategorySort(this).indexOf(it.categoryId.toInt()) }).toMutableList()

        // The merchandising entry is added only while a subscription flow is active and a matching
        // reward exists. Example of the clamp: a sort weight of 10 with four views inserts at
        // index 4, the end, and a missing weight inserts at 0.
        if (torsaDexCategoryHelper.subscriptionsModel.isSubscriptionFlowActive() &&
            torsaDexCategoryHelper.subscriberPricingHelper.findMatchingReward() != null
        ) {
            // The sort weight is used as a list index, clamped to lie between 0 and the current
            // size.
            views.add(
                (torsaDexCategoryHelper.getMerchandisingCategory()?.sortWeight ?: 0).coerceIn(0, views.size),
                MenuCategoryView(
                    name = torsaDexCategoryHelper.getMerchandisingCategory()?.headline ?: "",
                    categoryId = 36L,
                    comboId = 0L,
                    subTitle = null,
                    titleColor = ColorParser.primaryText,
                    subTitleColor = ColorParser.secondaryText,
                    backgroundImageData = buildMerchandisingImage(true),
                    imageData = buildMerchandisingImage(false),
                    categoryType = null,
                    isEldaVo = false,
                    tags = null,
                    isTorsaDex = true
                )
            )
            // This is tracked every time buildCategoryViews inserts the merchandising entry.
            AnalyticsTracker.trackAction(torsaDexCategoryAnalytics.analytics, "USC Menu Category View")
        }
        // Unavailable categories are moved to the end of the list
        views.filter {
            // The merchandising entry keeps the default isAvailable of true, so this step never
            // moves it.
            !it.isAvailable
        }.let {
            // Removing and then appending keeps the unavailable entries in their sorted relative
            // order, behind all available ones.
            views.removeAll(it)
            views.addAll(it)
        }

        return views
    }
}
