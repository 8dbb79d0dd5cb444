/*
 * Builds the data for a cart carousel that offers discounted bakery items. Construction injects
 * every dependency and then makes sure the carousel feature flag is cached on targetServiceModel.
 * loadItems drives the asynchronous load and calls back when it finishes. buildCarouselContent
 * maps placardsState into AddItemState rows through toCarouselItem and stores them in upsellItems.
 * It returns null unless enough rows have stock left and a sweet-deal offer applies, and tapping a
 * row's add action passes its placard to orderHelper.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import subscription.upsell.SubscriptionUpsellChecker
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.cart.ui.AddItemState
import app.cart.ui.BakeryCartUpsellCarouselData
import app.cart.ui.CarouselUpsellAction
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.CafeExtensions
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DisplayableItem
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.originalPrice
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.network.featureflags.types.BakeryUpsellCarouselFeatureFlag
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.PotentialPriceCalculator
import com.telneto.bread.subscriptions.SubscriptionManager
import app.availability.QuantityLimitCalculator
import app.cart.upsell.ConfigLocation
import app.cart.upsell.TargetFeatureFlags
import app.cart.upsell.UpsellCallbackDispatcher
import app.orderui.ComposeUtils
import theme.AppColors
import javax.inject.Inject
import callbacks.ActionCallback
import com.telneto.bread.features.cart.CartLoadingState

class BakeryUpsellCarouselViewModel(
    val onCartEvent: CartEventReference,
    val networkManager: NetworkManager
) {
    /**
     * Source list for buildCarouselContent; every entry must be a Placard, because toCarouselItem
     * casts each one.
     */
    val placardsState = mutableStateOf<List<DisplayableItem>>(listOf())
    val carouselItemsState = mutableStateOf<List<Long>>(listOf())
    /**
     * Each buildCarouselContent call replaces this with the rows that still have remaining
     * quantity, even when that call returns null, so it can hold more than the six rows shown.
     */
    var upsellItems = mutableListOf<AddItemState>()

    /**
     * Holds the cached carousel flag in bakeryUpsellCarousel and the contentRetriever that fetches
     * it.
     */
    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    @Inject
    lateinit var networkRepository: MenuRepository

    @Inject
    lateinit var orderHelper: OrderCartManager

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var cartSummaryModel: CartSummaryViewModel

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var priceDeterminer: PotentialPriceCalculator

    @Inject
    lateinit var cartModel: CartRepository

    @Inject
    lateinit var orderStore: OrderScheduleRepository

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var quantityRulesHelper: QuantityLimitCalculator

    @Inject
    lateinit var dpeOfferHelper: RewardOffers

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var inCartAcquisitionToggleDisplayHelper: SubscriptionUpsellChecker

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    init {
        // Injection has to come first, since whenFeatureFlagLoaded reads the lateinit
        // targetServiceModel and would throw UninitializedPropertyAccessException before it is
        // set.
        TelnetoApp.getAppComponent().inject(this)
        // An empty callback, so this only warms the flag cache.
        whenFeatureFlagLoaded { }
    }

    // Uses the cached feature flag when present, otherwise requests it first.
    fun whenFeatureFlagLoaded(onSuccess: () -> Unit) {
        // The loaded flag is cached when none is cached yet, and onSuccess always runs.
        fun flagLoaded(featureFlag: BakeryUpsellCarouselFeatureFlag) {
            val content = targetServiceModel.bakeryUpsellCarousel
            // Checking the cache again at arrival keeps a flag stored by another load in the
            // meantime rather than overwriting it.
            if (content == null) targetServiceModel.bakeryUpsellCarousel = featureFlag
            onSuccess()
        }

        val bakeryCarouselFlag = targetServiceModel.bakeryUpsellCarousel
        when (bakeryCarouselFlag) {
            null -> {
                val callback: (BakeryUpsellCarouselFeatureFlag) -> Unit = { featureFlag -> flagLoaded(featureFlag) }
                // The loaded value is cast to BakeryUpsellCarouselFeatureFlag, so content of any
                // other type throws ClassCastException inside the callback.
                targetServiceModel.contentRetriever.loadContent(ConfigLocation.BAKERY_UPSELL_CAROUSEL.noOSAdornedName, BakeryUpsellCarouselFeatureFlag::class.java) { callback(it as BakeryUpsellCarouselFeatureFlag) }
            }
            else -> flagLoaded(bakeryCarouselFlag)
        }
    }

    /**
     * Loads the flag (UpsellCallbackDispatcher kind 3 stores it), the recommended ids and their
     * items through CarouselLoadCallback, then runs [onLoaded]; a cached flag skips its load.
     */
    fun loadItems(onLoaded: () -> Unit) {
        val flagCallback = CarouselLoadCallback(this, onLoaded, 0)
        val cachedFlag = targetServiceModel.bakeryUpsellCarousel
        // With a cached flag the callback runs synchronously, before loadItems returns; otherwise
        // it runs whenever loadContent responds.
        if (cachedFlag != null) {
            flagCallback(cachedFlag)
            return
        }
        targetServiceModel.contentRetriever.loadContent(
            ConfigLocation.BAKERY_UPSELL_CAROUSEL.noOSAdornedName,
            BakeryUpsellCarouselFeatureFlag::class.java,
            UpsellCallbackDispatcher(3, targetServiceModel, flagCallback),
        )
    }

    fun buildCarouselContent(): BakeryCartUpsellCarouselData? {
        // Every placard is mapped before filtering, so rows and image URIs are built even for
        // products that are sold out; only rows whose remaining quantity is above zero are kept.
        upsellItems = placardsState.value.map(::toCarouselItem).toMutableList()
            .filter { quantityRulesHelper.getRemainingQuantity(it.productId) > 0 }
            .toMutableList()

        // The carousel needs more than three available items and an applicable sweet-deal offer.
        if (upsellItems.isEmpty() || upsellItems.size <= 3) return null

        // A missing rule set, a missing item list, or no rule carrying the MIASD rule code each
        // end the build with null.
        val dpeRules = DynamicPricing.currentRules ?: return null
        val rules = dpeRules.items ?: return null
        if (rules.none { it.offer?.ruleCode == DynamicPricingRules.RuleCode.MIASD }) return null

        val offerHelper = dpeOfferHelper
        // Both offer lookups use the sweet-deal rule code from globalConfigModel, and an empty
        // eligible-item list means no carousel.
        if (offerHelper.getEligibleOfferItems(offerHelper.globalConfigModel.makeItASweetDealRuleCode() ?: "").isEmpty()) return null
        val offer = offerHelper.findEligibleOffer(offerHelper.globalConfigModel.makeItASweetDealRuleCode() ?: "")
        // A null offer counts as a quantity of 0, so a missing offer and an offer with
        // cartAvailableQty 0 both return null, while a quantity of 1 continues.
        if ((offer?.cartAvailableQty ?: 0) <= 0) return null

        // The carousel gives way to the subscription cart upsell when that upsell is enabled with
        // content, no cart item already qualifies for it, and both an upsell card and a highest
        // program option exist.
        if (globalConfigModel.isSubscriptionCartUpsellEnabled && globalConfigModel.subscriptionCartUpsellContent != null && !inCartAcquisitionToggleDisplayHelper.hasEligibleCartItem() && subscriptionsModel.upsellCard != null && subscriptionsModel.getHighestProgramOption() != null) return null

        // Headline and body text come from the drawer modal keyed by the sweet-deal rule code and
        // fall back to empty text. Only the first six rows are passed, so eight available rows
        // yield six, and cartRefresh sends CartLoadingState.Instance through onCartEvent.
        return BakeryCartUpsellCarouselData(
            title = globalConfigModel.merchandisingOffersContent?.drawerModal?.get(globalConfigModel.makeItASweetDealRuleCode())?.headline ?: "",
            subcopy = globalConfigModel.merchandisingOffersContent?.drawerModal?.get(globalConfigModel.makeItASweetDealRuleCode())?.bodyText ?: "",
            items = upsellItems.take(6),
            cartRefresh = ActionCallback({ onCartEvent(CartLoadingState.Instance) }, 8),
        )
    }

    /**
     * Builds one carousel row from a placard, using its default option set for the price lookup
     * and the sodium check.
     */
    fun toCarouselItem(item: DisplayableItem?): AddItemState {
        // The cast is unchecked, so a null item or one that is not a Placard throws here.
        val placard = item as Placard
        val optSet = placard.defaultOptSet
        val imageKey = placard.imageKeyForPlacardList
        val rect = imageLoader.placardListImageRectUri

        // The product image URI is built from the placard's list image key, the loader's list
        // image rectangle and a .jpg suffix.
        val uri = imageLoader.buildMenuImageUri(imageKey, rect, ".jpg")
        val metadata = AsyncImageData(uri, "", R.drawable.ic_loading_placeholder_product, "product_image")

        val currentPrice = priceDeterminer.getDiscountedItemPrice(optSet.itemId)
        // Price text exists only when a discounted price is found. It shows the discounted price
        // in the discount color, two spaces, then the original price struck through. Without a
        // discount, productInfo is null.
        val discountPrices = if (currentPrice != null) {
            val originalPrice = optSet.originalPrice
            buildAnnotatedString {
                withStyle(SpanStyle(color = AppColors.discountedPriceColor, textDecoration = TextDecoration.None)) {
                    append(moneyFormatter.formatWithDollar(currentPrice))
                }
                append("  ")
                withStyle(SpanStyle(color = AppColors.originalPriceColor, textDecoration = TextDecoration.LineThrough)) {
                    append(moneyFormatter.formatWithDollar(originalPrice))
                }
            }
        } else {
            null
        }

        // The row's enabled flag is set to this high-sodium check result for the current cafe and
        // the default option set.
        val shouldShowSodiumMessage = CafeExtensions.HighSodiumChecks.shouldShowHighSodiumMessage(currentCafeModel.currentCafe, optSet)
        val itemState = AddItemState(
            title = StringResource(placard.displayName),
            imageData = metadata,
            productInfo = discountPrices,
            action = CarouselUpsellAction(
                initialText = StringResource(R.string.add),
                animatedText = StringResource(R.string.added),
                onClick = { itemClickHandler(placard) },
            ),
            isLoading = ComposeUtils.stateOf(false),
            productId = placard.placardId,
            enabled = shouldShowSodiumMessage
        )
        return itemState
    }

    /**
     * The handler is only invoked when a row's add action is clicked, well after construction, so
     * it is always initialized by then. It passes null for both of setCurrentRequestedProduct's
     * further arguments.
     */
    val itemClickHandler: (Placard) -> Unit = { product ->
        orderHelper.setCurrentRequestedProduct(product, null, null)
    }
}
