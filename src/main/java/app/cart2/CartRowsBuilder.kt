/*
 * Turns the cart's contents into Item2 display rows for food items, bonus cards and e-gift cards,
 * and handles confirming an item's removal. On construction it pulls every collaborator from the
 * app component and caches the cafe's parent allergens. buildCartItemRow is the main path: it
 * collects nutrition, customization, price, discount, allergen, badge and subscription-upsell data
 * for one CartItem and packs them into a row. Rows act on the cart by calling back into this
 * builder through CartItemSetAction and the click handlers, which all receive this instance.
 */
package app.cart2

import analytics2.AnalyticsTracker
import analytics2.CartAnalytics
import analytics2.LoyaltyAnalytics
import androidx.compose.ui.text.font.k0_2
import app.cart.acquisition.AcceptDescription
import app.cart.acquisition.InCartAcquisitionToggleData
import app.cart.ui.Action
import app.cart.ui.AllergensData
import app.cart.ui.CartItemTestData
import app.cart.ui.Item2
import app.cart.upsell.TargetFeatureFlags
import app.lambdas.ThunkInvoker
import app.merchandising.MerchandisingClickHandler
import app.cart.utils.CartHelper
import app.ui.typography.ColorParser
import cart.grouping.CartItemGrouper
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.CafeExtensions
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.egiftcard.GiftCardPurchase
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.features.menu.MenuItemTagResolver
import com.telneto.bread.features.menu.PlacardTagStyleMapper
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.order.model.PotentialPriceCalculator
import com.telneto.bread.subscriptions.SubscriptionManager
import com.stripe.android.camera.p_2
import app.di2.DaggerAppComponent
import javax.inject.Inject
import androidx.compose.ui.text.AnnotatedString.Builder as DescriptionBuilder
import androidx.compose.ui.text.SpanStyle as SpanStyleData
import subscription.upsell.SubscriptionUpsellChecker
import java.math.BigDecimal

/**
 * onCartEvent is held for the callbacks that rows pass back in; this builder is handed to them as
 * their owner.
 */
class CartRowsBuilder(val onCartEvent: CartEventReference) {

    @Inject
    lateinit var cartModel: CartViewModel2

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var inCartAcquisitionToggleDisplayHelper: SubscriptionUpsellChecker

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var cartItemHelper: CartItemFormatter

    @Inject
    lateinit var subscriberPricingHelper: CartOfferPricing

    @Inject
    lateinit var eGiftCardModel: GiftCardPurchase

    @Inject
    lateinit var productTagsHelper: MenuItemTagResolver

    @Inject
    lateinit var cartItemGrouper: CartItemGrouper

    @Inject
    lateinit var priceDeterminer: PotentialPriceCalculator

    @Inject
    lateinit var subscribeAndSaveCartAcquisitionAnalytics: LoyaltyAnalytics

    @Inject
    lateinit var productPriceHelper: TargetFeatureFlags

    @Inject
    lateinit var subscribeAndSaveAnalyticsHelper: CartAnalytics

    // Parent allergens offered for selection at the current cafe
    val selectableParentAllergens: ArrayList<SelectableAllergen>

    /**
     * Every lateinit field is assigned here, so all builder methods can be called as soon as
     * construction finishes.
     */
    init {
        val component = TelnetoApp.getAppComponent() as DaggerAppComponent
        cartModel = component.cartModel.get() as CartViewModel2
        moneyFormatter = PriceFormatter()
        menuModel = component.orderRepository.get() as OrderMenuRepository
        currentCafeModel = component.cartUiModel.get() as CafeSelectionManager
        subscriptionsModel = component.subscriptionsModel.get() as SubscriptionManager
        inCartAcquisitionToggleDisplayHelper = component.createCartUseCase()
        imageLoader = component.cardAnalytics.get() as ImageLoader
        cartItemHelper = component.createCartOrderModel()
        subscriberPricingHelper = component.createCartModelFromChain()
        eGiftCardModel = component.createCartSummaryInjector.get() as GiftCardPurchase
        productTagsHelper = MenuItemTagResolver().also { component.inject(it) }
        cartItemGrouper = CartItemGrouper(component.createCartOrderModel())
        priceDeterminer = component.createCartModelInstance()
        subscribeAndSaveCartAcquisitionAnalytics = component.createOfferAnalytics()
        productPriceHelper = component.targetServiceProvider.get() as TargetFeatureFlags
        // The allergen lookup below comes after this block because it reads menuModel and
        // currentCafeModel; any earlier and those lateinit fields would throw on access.
        subscribeAndSaveAnalyticsHelper = component.createFlagsUseCase()

        // Only the top level allergens are offered for selection
        selectableParentAllergens = (menuModel.findSelectableAllergens(currentCafeModel.currentCafeId) as List<SelectableAllergen>)
            .filterTo(arrayListOf()) { it.isParent }
    }

    /** Appends [label] in the bold label style. */
    fun DescriptionBuilder.appendLabel(label: String) {
        // pushStyle returns the style stack index, and popping it in finally closes the bold style
        // even if append throws, so text appended afterwards is not styled as a label.
        val index = pushStyle(SpanStyleData(color = ColorParser.labelColor, fontWeight = k0_2.j))
        try {
            append(label)
        } finally {
            pop(index)
        }
    }

    /**
     * Builds one row from a cart item and its set; isChild switches to the shorter child nutrition
     * text, parentUuid becomes the row key, and analyticsActionInvoker is passed through to the
     * row and its click handler.
     */
    fun buildCartItemRow(
        item: CartItem,
        cartItemSet: CartItemSet,
        isChild: Boolean,
        parentUuid: String?,
        analyticsActionInvoker: (Any?, Any?) -> Unit
    ): Item2 {
        val imageUri = imageLoader.buildMenuImageUri(
            item.imageKey,
            imageLoader.placardListCardImageUri,
            ".png"
        )
        val optSet = menuModel.findOptSet(item.itemId)

        val isHighSodiumOrCalories =
            CafeExtensions.HighSodiumChecks.shouldShowHighSodiumMessage(currentCafeModel.cafeModel, optSet)
        val isHighSugar = h_2.X(currentCafeModel.cafeModel, optSet)

        val configPlacard = optSet?.placard

        // A child row shows only portion and calories, joined by joinNonEmpty with a middle dot; a
        // top-level row uses the full nutrition text, which also takes the sodium or calories
        // flag.
        val nutritionalDescription = if (isChild) {
            val child = cartItemHelper.formatCalorieText(item.calories, optSet)
            cartItemHelper.joinNonEmpty(item.portion, child, " · ")
        } else {
            cartItemHelper.formatItemNutrition(
                item,
                optSet,
                isHighSodiumOrCalories
            )
        }

        val ingredients = CartItemFormatter.describeIngredients(item)
        val priceDescription = buildItemPriceLabel(cartItemSet, item)
        val isAvailable = i_2.X(item)
        val isOutOfStock = !isAvailable

        val isCustomizable = optSet?.placard?.isCustomizable ?: false

        // The customized label needs both customizations on the item and a customizable placard;
        // an uncustomizable placard shows an empty label even when ingredients are listed.
        val customized = when {
            ingredients.isNotEmpty() && isCustomizable -> StringResource(R.string.customized, *emptyArray<Any>())
            else -> StringResource("")
        }

        val calorieAfterCustomization = cartItemHelper.formatCalorieText(item.calories, optSet)

        val description = DescriptionBuilder().apply {
            val sideItems = cartItemHelper.formatSideItem(item)
            if (!sideItems.isNullOrEmpty()) {
                appendLabel("Side: ")
                append(sideItems)
            } else {
                append("")
            }
        }.build()

        val note = DescriptionBuilder().apply {
            if (ingredients.isNotEmpty()) {
                appendLabel("Customizations: ")
                append(ingredients)
            } else {
                append("")
            }
        }.build()

        val cartItemData = CartItemTestData(calorieAfterCustomization, description, note)

        // A blank or null item name falls back to the opt set's name, so the title can still be
        // null when both are missing.
        val mealItemName = item.name?.takeIf { it.isNotBlank() }
            ?: optSet?.name

        // The portion text is shown only when the placard offers more than one opt set; with one
        // set, or no placard, it is an empty string resource.
        val itemPortionText = configPlacard?.optSets
            ?.takeIf { it.size > 1 }
            ?.let { StringResource(item.portion) } ?: StringResource("")

        // The set's quantity scales the savings price, so a set of two shows twice the per-item
        // amounts.
        val discountInfo = buildSavingsPrice(item, BigDecimal.valueOf(cartItemSet.quantity.toLong()))

        // The badge appears only when a subscriber reward applies and the tag mappings contain the
        // default subscription rule code; a missing mapping gives no badge.
        val itemBadge = if (subscriberPricingHelper.isRewardApplicableToItem(item)) {
            productTagsHelper.globalConfigModel.placardTagMappings
                ?.get(productTagsHelper.defaultSubscriptionRuleCode)
                ?.let { PlacardTagStyleMapper.toPlacardTagStyle(it) }
        } else null

        // Allergens show only when the global enhanced-allergens flag is on and the current cafe
        // has the allergens feature; otherwise allergenData stays null.
        val showAllergens = cartModel.globalConfig.isEnhancedAllergensEnabled &&
            cartModel.cafeSession.cafeModel?.hasFeature("allergens") == true

        val allergenData = if (showAllergens) {
            // Assortments carry their allergen selections on the first child item
            val allergenItem: CartItem? =
                if (item.type == MenuItemType.ASSORTMENT && item.childItems.isNotEmpty()) {
                    // An assortment with no child items falls back to the item itself.
                    item.childItems[0]
                } else {
                    item
                }
            // Fresh copies carrying only the name are made so that setting isSelected does not
            // change the cached parent allergens.
            val configAllergens = selectableParentAllergens.map {
                SelectableAllergen(
                    i18nName = it.i18nName
                )
            }
            configAllergens.forEach { allergen ->
                val itemAllergen = allergenItem?.selectedAllergens?.find { selectedAllergen ->
                    allergen.i18nName == selectedAllergen.name
                }
                allergen.isSelected = itemAllergen != null
            }
            // For example, with parents Milk, Egg and Milk, and Milk selected on the item, the
            // duplicate Milk is dropped and the result is just Milk.
            AllergensData(
                configAllergens
                    .distinctBy { it.i18nName }
                    .filter { it.isSelected }
                    .mapNotNullTo(ArrayList()) { it.i18nName }
            )
        } else null

        val cartSection = subscriptionsModel.selectedTermOption()?.descriptors?.cartSection
        val showAcquisitionToggle = inCartAcquisitionToggleDisplayHelper.isCartItemEligible(item)
        // A missing section body becomes an empty string, and the literal placeholder (learnmore)
        // in the body is shown as Learn More.
        val cartSectionBody = cartSection?.body?.replace("(learnmore)", "Learn More") ?: ""
        val cartSectionTitle = "${cartSection?.title}!"
        val acceptDescription = AcceptDescription(
            "$cartSectionTitle  $cartSectionBody",
            cartSectionTitle,
            StringResource(R.string.learn_more_period, *emptyArray<Any>()),
            { ThunkInvoker(this, 10).invoke() }
        )
        // The toggle needs both an eligible item and a cart section; the view event is tracked on
        // every build that produces the toggle, so each rebuild of the row tracks it again.
        val inCartAcquisitionToggleData = if (showAcquisitionToggle && cartSection != null) {
            AnalyticsTracker.trackEvent(
                subscribeAndSaveCartAcquisitionAnalytics.analytics,
                "Subscription Item-Level Cart Upsell View"
            )
            // The subscribe option is priced at zero and the one-time option at the item's total
            // price.
            InCartAcquisitionToggleData(
                acceptDescription,
                StringResource(moneyFormatter.formatWithDollar(BigDecimal.ZERO)),
                StringResource(cartSection.declineOption),
                StringResource(moneyFormatter.formatWithDollar(item.totalPrice)),
                SubscribeAndSaveClickRef(this),
                OneTimePurchaseClickRef(this)
            )
        } else null

        // Marks the most expensive subscription item in the cart
        val isDiscounted = subscriberPricingHelper.isSubscriptionDiscountApplicable() &&
            subscriberPricingHelper.subscriptionsModel.isSubscriptionFlowActive &&
            subscriberPricingHelper.cartModel.hasCart &&
            subscriberPricingHelper.findMatchingReward() == null &&
            subscriberPricingHelper.cartModel.cart?.items?.filter {
                // Only subscription items compete; for example, subscription items at 5.00 and
                // 8.00 mark only the 8.00 one, and any row sharing that itemId is flagged too.
                subscriberPricingHelper.isSubscriptionCartItem(it)
            }?.maxByOrNull {
                it.totalPrice
            }?.itemId == item.itemId

        return Item2(
            trailingText = customized,
            title = StringResource(mealItemName),
            subtitle = StringResource(nutritionalDescription),
            image = p_2.x(optSet?.placard),
            notification = AsyncImageData(
                uri = imageUri,
                contentDescription = "",
                fallbackResId = R.drawable.ic_placeholder_product
            ),
            quantity = cartItemSet.quantity,
            quantityPickerAction = CartItemSetAction(this, cartItemSet, 3),
            price = priceDescription,
            priceBeforeDiscount = discountInfo.price,
            trailing = StringResource(ingredients),
            topAction = Action(
                StringResource(R.string.remove, *emptyArray<Any>()),
                CartItemSetAction(this, cartItemSet, 2)
            ),
            modalNavigation = ComboChildItemClickHandler(
                this, item, mealItemName, isChild, analyticsActionInvoker, configPlacard, cartItemSet
            ),
            analyticsActionInvoker = analyticsActionInvoker,
            allergenData = allergenData,
            inCartAcquisitionToggleData = inCartAcquisitionToggleData,
            isAvailable = isAvailable,
            isOutOfStock = isOutOfStock,
            quantityIndicator = itemPortionText,
            key = parentUuid,
            accessibilityLabel = discountInfo.adaText,
            isDiscounted = isDiscounted,
            isChildItem = isChild,
            isHighCaloriesHighSodium = isHighSodiumOrCalories,
            isHighSugar = isHighSugar,
            testData = cartItemData,
            itemBadge = itemBadge
        )
    }

    /**
     * Returns a before-and-after price text and an accessibility label only for an exactly
     * AVAILABLE item whose price after savings is lower than before; any other case gives two
     * nulls.
     */
    fun buildSavingsPrice(item: CartItem, quantity: BigDecimal): DiscountInfo {
        val isDiscounted = item.totalPriceAfterSavings < item.totalPriceBeforeSavings
        if (item.availability == ProductAvailability.AVAILABLE && isDiscounted) {
            // Both totals are multiplied by quantity, so before 10.00, after 8.00 and quantity 2
            // are formatted from 20.00 and 16.00.
            val savingsPrice = item.totalPriceBeforeSavings.multiply(quantity)
            val originalPriceText = moneyFormatter.formatWithDollar(savingsPrice)
            val newTotalText = moneyFormatter.formatWithDollar(
                item.totalPriceAfterSavings.multiply(quantity)
            )
            // The accessibility text uses the subscriber-pricing wording when a reward applies to
            // the item, and the general discount wording otherwise.
            val discountText = if (subscriberPricingHelper.isRewardApplicableToItem(item))
                R.string.dpe_ada_text_subscriber_pricing_cart_item
            else R.string.dpe_ada_text_discounted_cart_item
            val adaText = StringResource(
                discountText,
                originalPriceText,
                newTotalText
            )
            val price = PotentialPriceCalculator.buildPriceText(
                priceDeterminer,
                originalPriceText,
                newTotalText
            )
            return DiscountInfo(price, adaText)
        }
        return DiscountInfo(null, null)
    }

    /**
     * Builds Item2 rows for the bonus cards in the cart.
     */
    fun buildBonusCardRows(): ArrayList<Item2> {
        // Each bonus card becomes a free gift row marked unavailable, with no quantity picker and
        // a navigation handler that does nothing; every bonus row uses the same key, bonus_card.
        return CartHelper.cartItems(cartModel).filter {
            it.isBonusCard
        }.map { redeemedItem ->
            val imageUri = imageLoader.buildMenuImageUri(
                redeemedItem.renderSource.imgKey,
                imageLoader.giftCardImageUri,
                ".png"
            )
            Item2(
                trailingText = StringResource(R.string.you_ve_earned_a_free_gift),
                title = StringResource(redeemedItem.renderSource.name),
                subtitle = StringResource(redeemedItem.renderSource.description),
                trailing = StringResource(R.string.empty),
                notification = AsyncImageData(
                    uri = imageUri,
                    contentDescription = "",
                    fallbackResId = R.drawable.ico_gift_cards
                ),
                price = StringResource(R.string.free),
                modalNavigation = {},
                isAvailable = false,
                key = "bonus_card"
            )
        } as ArrayList<Item2>
    }

    /**
     * Builds Item2 rows for the e-gift cards in the cart, one row per card.
     */
    fun buildEGiftCardRows(): ArrayList<Item2> {
        val cartItems = CartHelper.cartItems(cartModel)
        val eGiftCards = cartItems.filter { it.isEGiftCard }.toMutableList()
        // Bonus cards are added as sets here, but the check inside map turns them into null, so
        // this method never returns a row for them.
        val bonusCards = cartItems.filter { it.isBonusCard }.toMutableList()
        val eGiftCards2 = ArrayList<CartItemSet>()
        // Each e-gift card is split into single-quantity items within its own set
        eGiftCards.forEach { eGiftCard ->
            eGiftCards2.add(CartItemSet(MutableList(eGiftCard.quantity) { CartItem(eGiftCard, 1) }))
        }
        bonusCards.forEach { bonusCard ->
            eGiftCards2.add(CartItemSet(bonusCard))
        }
        return eGiftCards2
            .map { cartItemSet ->
                val itemPrototype = cartItemSet.firstItem
                if (itemPrototype != null && itemPrototype.isEGiftCard && !itemPrototype.isBonusCard) {
                    val itemDate = itemPrototype.deliveryDate?.toString("MM/dd") ?: "NULL DATE"
                    val imageUri =
                        imageLoader.buildMenuImageUri(
                            itemPrototype.renderSource.imgKey,
                            imageLoader.giftCardImageUri,
                            ".png"
                        )
                    // The total is the set's quantity times the card amount, so two cards of 25
                    // give 50.
                    val totalPrice = BigDecimal(cartItemSet.quantity).multiply(itemPrototype.amount)
                    val formattedPrice = moneyFormatter.formatWithDollar(totalPrice)
                    val priceText = when {
                        // Any positive discount, including a fraction such as 0.99, shows the
                        // before-and-after price.
                        itemPrototype.orderDiscountAmount.toDouble() > 0 -> {
                            // The discounted total is the after-discount amount times the same
                            // quantity, and it pairs with the undiscounted total in the price
                            // text.
                            val savingsPrice = itemPrototype.afterDiscountAmount.multiply(
                                BigDecimal.valueOf(cartItemSet.quantity.toLong())
                            )
                            PotentialPriceCalculator.buildPriceText(
                                priceDeterminer,
                                formattedPrice,
                                moneyFormatter.formatWithDollar(savingsPrice)
                            )
                        }

                        else -> null
                    }
                    // The promo message is shown only when there is a discounted price text;
                    // otherwise the promo text is empty.
                    val text = when {
                        priceText != null -> StringResource(itemPrototype.renderSource?.promoMessage)
                        else -> StringResource(R.string.empty, *emptyArray<Any>())
                    }
                    // The description is filled with the recipient's email, or an empty string,
                    // and the delivery date as month and day.
                    val description = StringResource(
                        R.string.egiftcard_description,
                        itemPrototype.recipient?.emailAddress ?: "",
                        itemDate,
                    )
                    Item2(
                        title = StringResource(
                            R.string.e_gift_card_with_price,
                            *emptyArray<Any>()
                        ),
                        editText = StringResource(R.string.edit_gift_card, *emptyArray<Any>()),
                        notification = AsyncImageData(
                            uri = imageUri,
                            contentDescription = "",
                            fallbackResId = R.drawable.ico_gift_cards
                        ),
                        quantity = cartItemSet.quantity,
                        quantityPickerAction = CartItemSetAction(this, cartItemSet, 4),
                        price = StringResource(formattedPrice),
                        priceBeforeDiscount = priceText,
                        promoText = text,
                        trailing = description,
                        topAction = Action(
                            StringResource(R.string.remove, *emptyArray<Any>()),
                            CartItemSetAction(this, cartItemSet, 0)
                        ),
                        modalNavigation = MerchandisingClickHandler(
                            10,
                            this,
                            cartItemSet
                        ),
                        key = "eGiftCard"
                    )
                } else null
            }
            .filterNotNullTo(ArrayList())
    }

    /**
     * The when branches are checked in order, so any general unavailability wins over the
     * stocked-out reasons and only a row that passes all of them shows a price.
     */
    fun buildItemPriceLabel(
        cartItemSet: CartItemSet,
        item: CartItem
    ): StringResource {
        val availability = item.availability

        return when {
            item.isUnavailable || !availability.isAvailable ||
                availability.isUnAvailableInTime -> StringResource(R.string.unavailable, *emptyArray<Any>())

            // This branch is reached only when the availability still counts as available and is
            // not unavailable in time.
            availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE ->
                StringResource(R.string.not_available_stockedout_side, *emptyArray<Any>())

            // The ingredient message needs i_2.V(item) to hold as well; otherwise the check falls
            // through to the branches below.
            availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT && i_2.V(item) ->
                StringResource(R.string.not_available_stockedout_ingredient, *emptyArray<Any>())

            // The price uses the total after savings times quantity, so 4.50 for a set of 3 is
            // formatted from 13.50.
            availability.isAvailableToAddToOrder -> StringResource(
                moneyFormatter.formatWithDollar(
                    item.totalPriceAfterSavings.multiply(
                        BigDecimal.valueOf(cartItemSet.quantity.toLong())
                    )
                )
            )

            else -> StringResource(R.string.sold_out, *emptyArray<Any>())
        }
    }

    /**
     * Removal is confirmed only when the cart holds exactly one item; with zero or several items
     * the action runs at once.
     */
    fun confirmRemoveItem(cartItemSet: CartItemSet) {
        val action = CartItemSetAction(this, cartItemSet, 1)
        val optionCount = CartHelper.cartItems(cartModel).size
        if (optionCount == 1) {
            // Yes runs the removal action, while No is given no action, so choosing it leaves the
            // cart unchanged.
            ModalController.show(
                ModalData(
                    title = StringResource(R.string.remove_item_confirmation_message),
                    acceptButton = com.telneto.bread.common.composables.layout.modals.Action(
                        StringResource(R.string.yes),
                        action = action
                    ),
                    cancelButton = com.telneto.bread.common.composables.layout.modals.Action(
                        StringResource(R.string.no)
                    )
                )
            )
        } else {
            action()
        }

    }
}
