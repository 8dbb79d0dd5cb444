/*
 * Turns menu display categories into the product grid models a menu screen renders: each category
 * becomes a ProductGridCategory whose items are ProductGridItem cards carrying price text, badges,
 * warnings, availability messages, actions and images. A ProductGridState is created with its
 * categories and flags and fills its lateinit collaborators through the app component in its init
 * block, so the build methods work from a fully constructed instance. buildCategories picks a
 * display rule for each category, optionally filters or re-defaults items by price, builds every
 * card through buildItem, drops cards not available on the grid and splices in merchandising cards
 * from global config. buildVisibleCategories post-filters retired cards, and
 * buildRecentsAndFavorites builds one extra category from the recents and favorites lists.
 * buildItem is shared by all three and draws on the injected availability, tag, pricing and image
 * helpers.
 */
package com.telneto.bread.features.menu.productgrid

import app.availability.AvailabilityChecker2
import app.availability.QuantityLimitCalculator
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.CafeExtensions
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.AvailabilityStage
import com.telneto.bread.common.models.CategoryMerchandisingCard
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.DisplayableItem
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.PlacardTagMapping
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.isEnabled
import com.telneto.bread.common.models.category.CategoryDisplayRule
import com.telneto.bread.common.models.category.getDisplayRule
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.features.menu.MenuItemTagResolver
import com.telneto.bread.features.menu.ProductCardStyle
import com.telneto.bread.features.menu.productgrid.helper.SubscriptionMenuHelper
import com.telneto.bread.features.menu.PlacardTagStyleMapper
import com.telneto.bread.features.pdp.o
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.order.model.PotentialPriceCalculator
import com.stripe.android.camera.p_2
import java.math.BigDecimal
import javax.inject.Inject
import com.telneto.bread.com.telneto.bread.features.menu.productgrid.ComboConversionHelper
import app.pricing.ProductPriceFormatter

/**
 * The constructor flags shape every build: isTorsaDex switches to subscription-only items and
 * skips merchandising cards, filterByPrice turns on category price-range handling,
 * showComboConversion lets cards carry a combo conversion call to action, and
 * useCategoryDescription picks the category's raw description over rule and promo text. favorites
 * and recents are read only by buildRecentsAndFavorites.
 */
class ProductGridState(
    val displayCategories: List<DisplayCategory>,
    val isTorsaDex: Boolean = false,
    private val favorites: List<FavoriteCartItem> = emptyList(),
    private val recents: List<PastOrder> = emptyList(),
    private val filterByPrice: Boolean = false,
    private val showComboConversion: Boolean = false,
    private val useCategoryDescription: Boolean = false,
) {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var availabilityResolver: AvailabilityChecker2

    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var globalConfig: GlobalConfigModel

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var subscriberPricingHelper: CartOfferPricing

    @Inject
    lateinit var torsaDexCategoryHelper: SubscriptionMenuHelper

    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository

    @Inject
    lateinit var potentialPriceCalculator: PotentialPriceCalculator

    @Inject
    lateinit var productTagsHelper: MenuItemTagResolver

    @Inject
    lateinit var quantityLimitCalculator: QuantityLimitCalculator

    @Inject
    lateinit var priceFormattingHelper: ProductPriceFormatter

    @Inject
    lateinit var comboConversionHelper: ComboConversionHelper

    /**
     * Injection runs inside the constructor, so creating an instance depends on
     * TelnetoApp.getAppComponent() being callable at that moment, and each new instance is
     * injected separately.
     */
    init {
        TelnetoApp.getAppComponent().apply {
            injectProductGridWithDependencies(this@ProductGridState)
        }
    }

    /**
     * Each display category goes through the same steps: resolve the combo flag, collect pinned
     * merchandising cards, choose the display rule, build and filter the regular cards, splice in
     * the pinned ones, then name and describe the category.
     */
    fun buildCategories(): ArrayList<ProductGridCategory> {
        val productCategories = mutableListOf<ProductGridCategory>()
        displayCategories.forEach { displayCategory ->
            val isCombo = displayCategory.category?.let { it.comboId != 0L } ?: false
            val pinnedByPosition = mutableMapOf<Int, ProductGridItem>()
            // Merchandising cards are looked up by the category id turned into a string, so
            // category 42 reads the entry keyed "42".
            val pinnedCards =
                globalConfig.categoryMerchandisingCards?.get(displayCategory.category?.categoryId.toString())
            // Subscription mode never shows merchandising cards.
            if (!isTorsaDex && pinnedCards != null) {
                pinnedCards.forEach { card ->
                    val position = card.insertPosition?.toInt() ?: return@forEach
                    val placardId = card.destinationPlacardId ?: return@forEach
                    val placard = menuModel.findPlacard(placardId)
                    if (placard != null) {
                        val item = buildItem(
                            placard = placard,
                            isCombo = isCombo,
                            categoryName = displayCategory.category.name,
                            categoryMerchandisingCard = card,
                        )
                        // Two cards with the same position leave only the later one, because the
                        // map entry is replaced.
                        pinnedByPosition[position] = item
                    }
                }
            }
            val items = mutableListOf<ProductGridItem>()
            val parentCategory = displayCategory.category.parentCategory
            val parentCategoryRule = parentCategory?.let {
                it.getDisplayRule(cartModel.orderType)
            }
            val categoryRule = displayCategory.category.getDisplayRule(
                cartModel.orderType
            )
            // The category's own rule for the cart's order type wins, and the parent's rule is
            // used only when the category has none. When both are null, no price handling happens.
            val categoryDisplayRule = categoryRule ?: parentCategoryRule
            // In subscription mode only placards accepted by isSubscriptionItem are built, with no
            // price-range handling, and cards not available on the grid are dropped.
            val itemsToAdd: List<ProductGridItem> = if (isTorsaDex) {
                displayCategory.displayableItems
                    .filter { isSubscriptionItem(it) }
                    .mapNotNull { displayableItem ->
                        (displayableItem as? Placard)?.let {
                            buildItem(
                                placard = it,
                                isCombo = isCombo,
                                categoryName = displayCategory.category.name,
                            )
                        }
                    }
                    .filter { productGridItem -> productGridItem.availableOnProductGrid == true }
            } else {
                displayCategory.displayableItems
                    .mapNotNull { displayableItem ->
                        val placard = displayableItem as? Placard ?: return@mapNotNull null
                        // True only when a rule exists, filterByPrice is set and the placard's
                        // price, as judged by isPriceInRange, is outside the rule's range. Such
                        // placards are either given an in-range default option set or dropped.
                        val isPriceInSuggestion =
                            (categoryDisplayRule != null && filterByPrice) &&
                                    !isPriceInRange(
                                        categoryDisplayRule,
                                        h_2.Q(displayableItem)
                                    )
                        // Only product types listed on the rule may switch their default option
                        // set; out-of-range placards of any other type are dropped outright.
                        val shouldOverrideDefaultOptsetPrice =
                            categoryDisplayRule?.overrideDefaultOptsetForProductTypes
                                ?.contains(placard.productType) == true
                        if (categoryDisplayRule != null && isPriceInSuggestion) {
                            if (shouldOverrideDefaultOptsetPrice) {
                                // Option sets are ordered by fewest modifiers, then lowest display
                                // price, and the first one in range is chosen. With max 10 and no
                                // min, A (0 modifiers, 12), B (0, 8) and C (1, 6) sort as B, A, C,
                                // so B is chosen. compareBy puts null prices first.
                                val nearestOptset = placard.optSets.sortedWith(
                                    compareBy(
                                        { it.numOfModifiers },
                                        { potentialPriceCalculator.getOptSetDisplayPrice(it) })
                                ).firstOrNull { optSet ->
                                    isPriceInRange(categoryDisplayRule, optSet)
                                }
                                // isDefault is written on the existing OptSet objects, so only
                                // sets equal to the chosen one end up default. When none is in
                                // range, every set is left non-default and the placard is dropped
                                // below.
                                placard.optSets = placard.optSets.map { optSet ->
                                    optSet.isDefault = optSet == nearestOptset
                                    optSet
                                }
                                nearestOptset?.let {
                                    // buildItem runs after the flags change, so anything it reads
                                    // from the placard's option sets sees the new default.
                                    return@mapNotNull buildItem(
                                        placard,
                                        isCombo = isCombo,
                                        categoryName = displayCategory.category.name,
                                    )
                                }
                            }
                            // Reached when the product type may not be re-defaulted or when no
                            // option set fits the range.
                            return@mapNotNull null
                        }
                        // Placards inside the range are built unchanged, and so is every placard
                        // when no rule applies or filterByPrice is off.
                        buildItem(
                            placard = placard,
                            isCombo = isCombo,
                            categoryName = displayCategory.category.name,
                        )
                    }
                    .filter { it.availableOnProductGrid == true }
            }
            // Pinned cards are inserted in the order they were put into the map, so each insert
            // shifts the items after it. A position larger than the current list size puts the
            // card at the end.
            items.addAll(itemsToAdd)
            // Merchandising cards go in at their configured positions after the regular items.
            pinnedByPosition.forEach { (position, item) ->
                items.add(position.coerceAtMost(items.size), item)
            }
            // The name comes only from the category's own rule, never the parent's, while the
            // rule-based description can come from the parent through categoryDisplayRule. That
            // description falls back from rule info to category promo to category info.
            productCategories.add(
                ProductGridCategory(
                    id = displayCategory.category.categoryId,
                    comboId = displayCategory.category.comboId,
                    name = displayCategory.category.getDisplayRule(cartModel.orderType)?.i18nNameVal
                        ?: displayCategory.category.name,
                    description = if (useCategoryDescription) {
                        displayCategory.category.description
                    } else {
                        categoryDisplayRule?.i18nInfo
                            ?: displayCategory.category.i18nPromo
                            ?: displayCategory.category.i18nInfo
                    },
                    items = items,
                    key = displayCategory.category.name,
                    style = displayCategory.category.style,
                )
            )
        }
        // The result is copied into a new ArrayList, and a category whose cards were all filtered
        // out disappears here.
        return ArrayList(productCategories.filter { it.items.isNotEmpty() })
    }

    /**
     * Runs the full build, then removes retired cards from each category.
     */
    fun buildVisibleCategories(): ArrayList<ProductGridCategory> {
        val productCategories = buildCategories()
        // The filtering happens after buildCategories has dropped empty categories, so a category
        // whose cards were all retired stays in the result with an empty list. Entries that are
        // not ProductGridItem are kept.
        productCategories.forEach { category ->
            category.items = ArrayList(category.items.filter { (it as? ProductGridItem)?.isRetired != true })
        }
        return productCategories
    }

    /**
     * Placards are matched by comparing recent and favorite item ids with the itemId of h_2.Q for
     * each displayable item. Unlike buildCategories, these cards skip the availableOnProductGrid
     * filter and are never marked as combos.
     */
    fun buildRecentsAndFavorites(): ProductGridCategory {
        // A past order with null items adds nothing.
        val recentItemIds = recents
            .flatMap { it.items ?: emptyList() }
            .map { it.itemId }
        val favoritesItemIds = favorites
            .map { it.cartItem }
            .map { it.itemId }
        // Recents come before favorites, and an item in both lists appears twice. Because
        // isSubscriptionItem is false outside Sip Club, the result has no items unless isTorsaDex
        // is set.
        val allRecentsAndFavorites = displayCategories
            .flatMap { displayCategory -> displayCategory.displayableItems }
            .filter { recentItemIds.contains(h_2.Q(it).itemId) } +
                displayCategories
                    .flatMap { displayCategory -> displayCategory.displayableItems }
                    .filter { favoritesItemIds.contains(h_2.Q(it).itemId) }
        return ProductGridCategory(
            name = "Recents & Favorites",
            key = "Recents & Favorites",
            description = "Recents & Favorites",
            items = allRecentsAndFavorites
                .filter { isSubscriptionItem(it) }
                .mapNotNull { displayableItem ->
                    (displayableItem as? Placard)?.let {
                        buildItem(
                            placard = it,
                            categoryName = "Recents & Favorites",
                        )
                    }
                },
        )
    }

    /**
     * Availability decides whether price text and the add and customize actions appear. Tags
     * decide the badge, style and ice and caffeine flags, the current cafe feeds the sodium and
     * sugar checks, and subscription state decides eligibility and subscription pricing. No caller
     * in this class sets showHeroImage or useSelectTitle, so both stay false.
     */
    private fun buildItem(
        placard: Placard,
        showHeroImage: Boolean = false,
        isCombo: Boolean = false,
        categoryName: String,
        categoryMerchandisingCard: CategoryMerchandisingCard? = null,
        useSelectTitle: Boolean = false,
    ): ProductGridItem {
        // A merchandising card pins its own image key, which buildCardImage reads from the product
        // image path as .png; a card without one shows the placard's own image.
        val pinContentId = if (categoryMerchandisingCard != null) {
            categoryMerchandisingCard.imageKey
        } else {
            null
        }
        // Availability is resolved against the current schedule and stockout data, with the menu
        // as the placard source.
        val availability = availabilityResolver.getCartOptSetAvailability(
            h_2.Q(placard),
            schedulesAndQuantityRulesModel.scheduleAndStockout,
            PlacardSource.MENU
        )
        // A card can be added only when the resolver allows it and the placard is not retired; a
        // null availability counts as not addable here.
        val isAvailableOnPDP = availability?.isAvailableToAddToOrder == true && !placard.isRetired
        // displayName must be non-null; a null throws NullPointerException while the card is
        // built.
        val displayName = placard.displayName!!

        val productBadge = productTagsHelper.findPlacardTagMapping(h_2.Q(placard))
        val badgeTagIds = productTagsHelper.getTagIdsForOptSet(
            h_2.Q(placard).itemId
        )
        // Tag ids are matched as exact strings, and a null tag list makes both the ice and the
        // caffeine check false.
        val hasIceWarning = badgeTagIds?.contains("CONTAINSICE") == true
        val hasCaffeineInfo = p_2.o(
            placard,
            badgeTagIds?.contains("CAFFEINE_IN_PLACARD") == true,
            hasIceWarning,
            null,
        )

        // Without a tag mapping the card uses a default ProductCardStyle, whose colours also feed
        // the price text.
        val cardStyle = productBadge?.let {
            productTagsHelper.buildCardStyleColors(productBadge)
        } ?: ProductCardStyle()

        // A badge with a medium image key gets image data, and productBadge then suppresses the
        // text badge, so a card shows at most one of the two.
        val imageKeyMediumUri = productBadge?.imageKeyMedium?.let {
            AsyncImageData(
                uri = imageLoader.buildImageUri(it, imageLoader.productBadgeImageUri),
                contentDescription = "product_badge_image",
                fallbackResId = 0,
            )
        }

        val cafe = currentCafeModel.currentCafe
        val defaultOptSet = h_2.Q(placard)
        val shouldShowHighSodiumMessage = CafeExtensions.HighSodiumChecks.shouldShowHighSodiumMessage(
            cafe, defaultOptSet,
        )
        val hasHighSugarWarning = h_2.X(currentCafeModel.currentCafe, h_2.Q(placard))
        // A merchandising card's image key replaces the placard image.
        val image = buildCardImage(placard, showHeroImage, pinContentId)
        val isSubscriberPricedItem = subscriberPricingHelper.isSubscriptionItemId(h_2.Q(placard).itemId)

        // The conversion call to action is computed for every card but is kept only when
        // showComboConversion is set and the card is addable.
        val showComboConversionCTA = h_2.Q(placard)
            .let { comboConversionHelper.buildConversionCta(it, false) }

        val isSubscriptionEnabled =
            RewardsModel.information?.subscriptionDetail.isEnabled()

        // Exclusive placards get the configured prefix and a space before the display name.
        val title = if (placard.isCyreRixExclusive) {
            val itemNamePrefix = globalConfig.cyreRixExclusiveData
                ?.itemNamePrefix
            StringResource("$itemNamePrefix $displayName")
        } else {
            StringResource(displayName)
        }

        // An option set with a subscription offer while no reward can apply, or a subscription
        // item in subscription mode, takes the rewards subscription flag directly. Otherwise
        // subscription mode or a subscriber-priced item also needs canShowSubscriptionOffer, and
        // every other case is false.
        val sipSubscriptionEnabled: Boolean =
            when {
                (subscriberPricingHelper.hasSubscriptionForOptSet(h_2.Q(placard)) && !subscriberPricingHelper.canApplyReward()) ||
                        isSubscriptionItem(placard) -> isSubscriptionEnabled

                isTorsaDex || isSubscriberPricedItem -> {
                    if (!torsaDexCategoryHelper.canShowSubscriptionOffer()) {
                        false
                    } else {
                        isSubscriptionEnabled
                    }
                }

                else -> false
            }

        // Cards that cannot be added get no price text. Subscription pricing shows in subscription
        // mode or for subscriber-priced items, and the less-than marker only when nutrientSuffix
        // is null.
        val priceText = if (isAvailableOnPDP) {
            priceFormattingHelper.buildPriceText(
                item = placard,
                showHeroImage = showHeroImage,
                showSubscriptionPrice = isTorsaDex || isSubscriberPricedItem,
                strikeThroughPriceColor = cardStyle.strikeThroughPriceColor,
                boldedPriceColor = cardStyle.boldedPriceColor,
                showLessThan = h_2.Q(placard).nutrientSuffix == null,
            )
        } else {
            null
        }

        // The accessibility price text is built even for cards that cannot be added, always
        // without the less-than marker. The subtitle call requires a non-null availability and
        // throws on null.
        return ProductGridItem(
            name = displayName,
            contentDescription = title,
            imageData = image,
            description = priceText,
            discountedPriceAdaText = priceFormattingHelper.describeCartItem(
                item = placard,
                showSubscriptionPrice = isTorsaDex || isSubscriberPricedItem,
                showLessThan = false
            ),
            isSubscriptionEligible = sipSubscriptionEnabled,
            secondaryDescription = getCardSubtitle(
                placard = placard,
                availability = availability!!,
            ),
            unavailabilityMessage = getAvailabilityMessage(
                placard = placard,
                availability,
            ),
            placardId = placard.placardId,
            cafeId = placard.cafeId,
            categoryName = categoryName,
            availability = availability,
            caffeineMessage = hasCaffeineInfo,
            addToCartAction = getAddToCartTitle(isAvailableOnPDP, useSelectTitle),
            customizeAction = getCustomizeTitle(placard, isAvailableOnPDP),
            highSodium = shouldShowHighSodiumMessage,
            hasHighSugar = hasHighSugarWarning,
            hasIceWarning = hasIceWarning,
            isRetired = placard.isRetired,
            isCombo = isCombo,
            retiredReasonBadgeText = placard.availabilityStage.displayText,
            subCategoryName = placard.subCategoryName ?: "",
            comboConversionCta = if (showComboConversion && isAvailableOnPDP) showComboConversionCTA else null,
            productBadge = productBadge(productBadge),
            productCardStyle = cardStyle,
            productBadgeImageData = imageKeyMediumUri,
            merchandisingCard = categoryMerchandisingCard,
            optSets = placard.optSets,
        )
    }

    /**
     * A text badge is produced only when a mapping exists, its text tag is not hidden and it has
     * no medium image.
     */
    private fun productBadge(productBadge: PlacardTagMapping?) =
        if (productBadge != null && !productBadge.hideTextTag && productBadge.imageKeyMedium == null) {
            PlacardTagStyleMapper.toPlacardTagStyle(productBadge)
        } else {
            null
        }

    /**
     * Always false outside subscription mode, whatever the item.
     */
    private fun isSubscriptionItem(item: DisplayableItem) =
        isTorsaDex && SubscriptionMenuHelper.isSubscriptionItem(h_2.Q(item))

    /**
     * Both bounds are exclusive; a rule with no min or no max leaves that side unbounded. With
     * min 5 and max 10, a price of 5 or 10 fails and 7.50 passes; a
     * negative price is clamped to zero before comparing.
     */
    private fun isPriceInRange(rule: CategoryDisplayRule?, optSet: OptSet): Boolean {
        val zeroPrice = BigDecimal.ZERO
        val maxPrice = rule?.priceThreshold?.max?.toLong()?.toBigDecimal()
        val minPrice = rule?.priceThreshold?.min?.toLong()?.toBigDecimal()
        // The compared price is the calculator's display price, and a null price counts as zero.
        // Zero fails any min bound, because the comparison must return exactly 1: with min 5, zero
        // compares as -1.
        val lowestPriceOnOrderType = PotentialPriceCalculator().getOptSetDisplayPrice(optSet) ?: zeroPrice
        val isWithInRange =
            (maxPrice == null || lowestPriceOnOrderType.subtract(zeroPrice).coerceAtLeast(zeroPrice).compareTo(maxPrice) == -1) &&
                    (minPrice == null || lowestPriceOnOrderType.subtract(zeroPrice).coerceAtLeast(zeroPrice).compareTo(minPrice) == 1)
        return isWithInRange
    }

    /**
     * Availability must be exactly AVAILABLE. Subscription mode also needs a subscription item,
     * and a rule adds the price-range check whether or not filterByPrice is set.
     */
    fun isAvailableForDisplay(placard: Placard, rule: CategoryDisplayRule?): Boolean {
        val availability = availabilityResolver.getOptSetAvailability(
            optSet = h_2.Q(placard),
            placardStockouts = schedulesAndQuantityRulesModel.scheduleAndStockout,
        )
        return if (isTorsaDex) {
            isSubscriptionItem(placard) && availability == ProductAvailability.AVAILABLE
        } else if (rule != null) {
            availability == ProductAvailability.AVAILABLE && isPriceInRange(
                rule,
                h_2.Q(placard)
            )
        } else {
            availability == ProductAvailability.AVAILABLE
        }
    }

    /**
     * Addable cards get a Select or Add label, an Added confirmation and a check drawable; other
     * cards get no action.
     */
    private fun getAddToCartTitle(isAvailableOnPDP: Boolean, useSelectTitle: Boolean) =
        if (isAvailableOnPDP) {
            ProductGridCartAction(
                if (useSelectTitle)
                    StringResource(R.string.select)
                else
                    StringResource(R.string.add),
                StringResource(R.string.added),
                R.drawable.add_confirm_check,
            )
        } else {
            null
        }

    /**
     * Customize appears only when the card is addable, the placard is customizable and both
     * customization checks on h_2.Q(placard) pass.
     */
    private fun getCustomizeTitle(placard: Placard, isAvailableOnPDP: Boolean) =
        if (isAvailableOnPDP && placard.isCustomizable && h_2.Q(placard).hasCustomizations() && h_2.Q(placard).hasIngredientsCustomizations()) {
            StringResource(R.string.customize)
        } else {
            null
        }

    private fun buildCardImage(placard: Placard, showHero: Boolean, pinContentId: String?): AsyncImageData {
        // Hero images win over merchandising images, which win over the placard's list-card image.
        val imageKey = when {
            showHero -> imageLoader.categoryHeroImageUri
            pinContentId != null -> imageLoader.productUri
            else -> imageLoader.placardListCardImageUri
        }
        val placeholder = if (showHero) R.drawable.ic_placeholder_hero_pdp else R.drawable.ic_loading_placeholder_product
        // Merchandising images are requested as .png and all others as .jpg.
        val format = if (pinContentId != null) ".png" else ".jpg"
        val imageUri = imageLoader.buildMenuImageUri(
            pinContentId ?: placard.imageKeyForPlacardList,
            imageKey,
            format,
        )
        return AsyncImageData(imageUri, "", placeholder, if (showHero) "hero_image" else "product_image")
    }

    private fun getAvailabilityMessage(
        placard: Placard,
        availability: ProductAvailability,
    ): StringResource? {
        // && binds before ||, so this is true when the item is available and not out of stock, or
        // when only an ingredient is stocked out. An available but out-of-stock item therefore
        // gets its own message string, and a stocked-out ingredient gets none.
        val isAvailableToday =
            availability.isAvailable && !availability.isOutOfStock || availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
        // Items unavailable at this time get a schedule-based message from the resolver instead.
        return if (!availability.isUnAvailableInTime) {
            when {
                isAvailableToday -> null
                else -> StringResource(availability.getMessageStringId())
            }
        } else {
            StringResource(
                availabilityResolver.getAvailabilityMessage(
                    availability,
                    h_2.Q(placard),
                    schedulesAndQuantityRulesModel.scheduleAndStockout,
                )
            )
        }
    }

    private fun getCardSubtitle(placard: Placard, availability: ProductAvailability): StringResource? {
        val defaultOptSet = h_2.Q(placard)
        // Calories show only for placards that are not retired and not unavailable at this time,
        // and are either available or missing only an ingredient.
        val showCalories = !placard.isRetired && !availability.isUnAvailableInTime &&
                (availability.isAvailable || availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT)
        // The option set's label is only shown when the placard offers more than one option set.
        val buttonLabel = if (placard.optSets.size > 1 && defaultOptSet.buttonLabel != null) {
            defaultOptSet.buttonLabel
        } else {
            null
        }
        // Retired seasonal and retired placards get fixed messages. A retired placard in any other
        // stage gets no subtitle, because showCalories is false for it.
        return when {
            placard.isRetired && AvailabilityStage.SEASONAL == placard.availabilityStage ->
                StringResource(R.string.seasonal_item_unavailability_message)

            placard.isRetired && AvailabilityStage.RETIRED == placard.availabilityStage ->
                StringResource(R.string.sorry_this_item_is_no_longer_available)

            showCalories && defaultOptSet.nutrientSuffix != null ->
                if (buttonLabel == null) {
                    // toInt drops any fraction, so 250.8 calories shows as 250, followed by the
                    // suffix and, when present, a middle dot and the button label.
                    StringResource("${defaultOptSet.getCalories().toInt()} Cal ${defaultOptSet.nutrientSuffix}")
                } else {
                    StringResource("${defaultOptSet.getCalories().toInt()} Cal ${defaultOptSet.nutrientSuffix}  \u00B7  $buttonLabel")
                }

            else -> null
        }
    }
}
