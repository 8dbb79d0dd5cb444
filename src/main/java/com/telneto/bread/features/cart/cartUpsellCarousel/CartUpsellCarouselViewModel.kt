/*
 * Turns the menu placards held in placards into the cart upsell carousel's state, and decides
 * whether the carousel appears at all. The init block pulls each dependency out of the app
 * component, then loads the carousel feature flag, whose title, subcopy and price toggle
 * buildCarouselState later reads. buildCarouselState maps every placard through toCarouselItem,
 * drops items with no remaining quantity, and asks shouldShowCarousel whether more than three
 * remain and no blocking pricing rule applies.
 */
package com.telneto.bread.features.cart.cartUpsellCarousel

import analytics2.ProfileAnalytics
import analytics2.WalletAnalytics
import app.availability.QuantityLimitCalculator
import app.cart.ui.AddItemState
import app.cart.ui.CarouselUpsellAction
import app.cart.ui.CartUpsellData
import app.cart.utils.CartHelper
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.CafeExtensions
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DisplayableItem
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.features.cart.CartRepository as CartManager
import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.network.featureflags.types.CartUpsellCarouselFeatureFlag
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.PotentialPriceCalculator
import androidx.compose.ui.text.style.TextDecoration as DecorationStyle
import app.di2.DaggerAppComponent
import javax.inject.Inject
import androidx.compose.ui.text.AnnotatedString.Builder as DescriptionBuilder
import androidx.compose.ui.text.SpanStyle as SpanStyleData
import app.orderui.ComposeUtils
import app.cart.upsell.ConfigLocation
import app.cart.upsell.TargetFeatureFlags
import app.cart.upsell.UpsellCallbackDispatcher
import theme.AppColors

class CartUpsellCarouselViewModel(
    val onCartEvent: Function1<*, *>,
    val networkManager: NetworkManager,
    val isEnabled: Boolean
) {

    /**
     * While null, buildCarouselState falls back to an empty title and subcopy and to
     * isPriceAndCalShown false.
     */
    var featureFlag: CartUpsellCarouselFeatureFlag? = null

    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    @Inject
    lateinit var networkRepository: MenuRepository

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var cartSummaryModel: CartSummaryViewModel

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var orderItemPricer: PotentialPriceCalculator

    @Inject
    lateinit var cartRepository: CartManager

    @Inject
    lateinit var cartUpdater: ProfileAnalytics

    @Inject
    lateinit var cafeRepository: WalletAnalytics

    @Inject
    lateinit var orderRepository: OrderScheduleRepository

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var quantityRulesHelper: QuantityLimitCalculator

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    fun toCarouselItem(item: DisplayableItem): AddItemState {
        // Precondition: the item must be a Placard, otherwise the cast throws ClassCastException.
        val placard = item as Placard
        val selectedOptSet = (placard.defaultOptSet)

        val image = AsyncImageData(
            uri = imageLoader.buildMenuImageUri(
                id = placard.imageKeyForPlacardList,
                uriWithFormatSpecifiers = imageLoader.placardListImageRectUri,
                format = ".jpg"
            ),
            contentDescription = "",
            fallbackResId = R.drawable.ic_loading_placeholder_product,
            id = "product_image"
        )

        // Price and calories both come from the placard's default option set, not from any option
        // the user picked.
        val productPrice = PotentialPriceCalculator().getOptSetDisplayPrice(selectedOptSet)
        // The !! throws NullPointerException if formatPrice returns null.
        val displayedPriceWithTax = PriceFormatter.formatPrice(productPrice)!!
        val rawCalories = selectedOptSet.getCalories().toInt()
        val displayedCalories = rawCalories.toString()


        val priceTextBuilder = DescriptionBuilder(null)
        // pushStyle returns the style-stack index that pop needs, so each span closes exactly the
        // style it opened.
        val caloriesStyleIndex = priceTextBuilder.pushStyle(
            SpanStyleData(
                color = AppColors.Black,
                textDecoration = DecorationStyle.None
            )
        )
        // The finally keeps the style stack balanced even if append throws, so later text is not
        // left inside the black span.
        try {
            priceTextBuilder.append("$displayedCalories Cal")
        } finally {
            priceTextBuilder.pop(caloriesStyleIndex)
        }
        // With a cart, 250 calories and a formatted price of $4.99 give "250 Cal · $4.99", the
        // separator unstyled and the price in InteractiveBaseline; without a cart only "250 Cal".
        if (cartModel.hasCart) {
            priceTextBuilder.append(" · ")

            val priceStyleIndex = priceTextBuilder.pushStyle(
                SpanStyleData(
                    color = AppColors.InteractiveBaseline,
                    textDecoration = DecorationStyle.None
                )
            )
            try {
                priceTextBuilder.append(displayedPriceWithTax)
            } finally {
                priceTextBuilder.pop(priceStyleIndex)
            }
        }
        val productInfo = priceTextBuilder.toPriceText()

        val showHighSodiumMessage = CafeExtensions.HighSodiumChecks.shouldShowHighSodiumMessage(
            currentCafeModel.currentCafe, selectedOptSet
        )

        // enabled takes the result of the high-sodium check for the current cafe and default
        // option set.
        return AddItemState(
            title = StringResource(
                string = placard.displayName
            ),
            imageData = image,
            productInfo = productInfo,
            action = CarouselUpsellAction(
                StringResource(integer = R.string.add),
                StringResource(integer = R.string.added),
                onClick = PlacardAddToCartLambda(this, placard, 0)
            ),
            productId = placard.placardId,
            isLoading = ComposeUtils.stateOf(false),
            enabled = showHighSodiumMessage
        )
    }

    /**
     * Rebuilds displayedItems from scratch on each call, so earlier results are discarded.
     */
    fun buildCarouselState(): CartUpsellData? {
        displayedItems = placards.value.map { toCarouselItem(it) }.toMutableList()
        // Items whose remaining quantity is 0 or less are dropped; with 8 placards of which 2 are
        // sold out, 6 remain.
        displayedItems = displayedItems.filter {
            quantityRulesHelper.getRemainingQuantity(
                it.productId
            ) > 0
        }.toMutableList()

        // At most the first 6 items are passed on; the data also carries dismissCallback as its
        // refresh action.
        return when {
            shouldShowCarousel() -> CartUpsellData(
                title = featureFlag?.title ?: "",
                subcopy = featureFlag?.subCopy ?: "",
                isPriceAndCalShown = featureFlag?.isPriceAndCalShown ?: false,
                items = displayedItems.take(6),
                cartRefresh = dismissCallback
            )

            else -> null
        }
    }

    fun shouldShowCarousel(): Boolean {
        return when {
            // Four or more items are required; with exactly 3 the carousel is hidden.
            displayedItems.isEmpty() || displayedItems.count() <= 3 -> false
            // Null pricing rules or null items count as no match, so they never hide the carousel
            // here.
            DynamicPricing.currentRules?.items?.any { it.offer?.ruleCode == DynamicPricingRules.RuleCode.MIASD } == true -> false
            // If no cart item has pricing rules, takeIf yields null, null != true holds, and the
            // carousel shows; it also shows when rules exist but none has the name from
            // makeItASweetDealRuleCode; any match falls to else and hides it.
            CartHelper.getCartItems(cartModel)
                .flatMap { it.pricingRules } // Flatten rules from all items
                .takeIf { it.isNotEmpty() }?.any { rule ->
                    rule?.ruleName == globalConfigModel.makeItASweetDealRuleCode()
                } != true -> true
            else -> false
        }
    }

    val dismissCallback: CarouselViewLambda

    /**
     * These properties sit above init, so Kotlin initializes them before init runs.
     */
    val upsellItems = ComposeUtils.stateOf(emptyList<Long>())

    val placards = ComposeUtils.stateOf(emptyList<DisplayableItem>())

    var displayedItems = mutableListOf<AddItemState>()

    /**
     * Order matters: dependencies are assigned first because fetchFeatureFlag reads
     * targetServiceModel.
     */
    init {
        // Inject dependencies from the app component
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        networkRepository = appComponent.menuRepository()
        cartModel = appComponent.orderCartManagerProvider.get()
        imageLoader = appComponent.imageLoaderProvider.get()
        cartSummaryModel = appComponent.cartSummaryViewModelProvider.get()
        moneyFormatter = PriceFormatter()
        orderItemPricer = appComponent.potentialPriceCalculator()
        cartRepository = appComponent.createCartUseCases()
        cartUpdater = ProfileAnalytics(appComponent.analyticsClientProvider.get())
        cafeRepository = appComponent.walletAnalytics()
        orderRepository = appComponent.orderScheduleRepositoryProvider.get()
        currentCafeModel = appComponent.cafeSelectionManagerProvider.get()
        quantityRulesHelper = appComponent.quantityLimitCalculator()
        globalConfigModel = appComponent.globalConfigModelProvider.get()

        // fetchFeatureFlag runs before dismissCallback is assigned, so a callback run
        // synchronously on the cached path sees dismissCallback still unset.
        fetchFeatureFlag(CarouselViewLambda(this, 0))
        dismissCallback = CarouselViewLambda(this, 1)
    }

    fun fetchFeatureFlag(callback: () -> Unit) {
        val model = targetServiceModel
        val flagCallback = RecommendationLoadLambda(this, callback, 0)
        // A flag already held by the target service model is delivered before this method returns,
        // skipping the content load.
        val cachedFlag = model.cartUpsellCarousel
        if (cachedFlag != null) {
            flagCallback.invoke(cachedFlag)
            return
        }
        // Otherwise the flag is requested by the carousel's config location name and class, and
        // the result goes to flagCallback through UpsellCallbackDispatcher.
        model.contentRetriever.loadContent(
            ConfigLocation.CART_UPSELL_CAROUSEL.adornedName,
            CartUpsellCarouselFeatureFlag::class.java,
            UpsellCallbackDispatcher(1, model, flagCallback)
        )
    }
}
