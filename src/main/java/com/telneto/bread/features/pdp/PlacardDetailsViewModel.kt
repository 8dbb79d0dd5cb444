/*
 * Backs the product details page by lazily building one presenter (PlacardDetailsModel) over the
 * injected helpers and turning the presenter's state into one-shot events and LiveData that the
 * page observes. Prices arrive through onPriceAndCaloriesUpdated. It writes the totals back to the
 * presenter, builds the price line and ends in postFormattedPrice, which picks the add button's
 * label and price text. Adding starts in addToOrder, which checks assortment availability, sign-in
 * and the cart, then either loads data through ensureDataLoaded and proceedWithCustomizations or
 * stages the item and opens start-order. onAddToOrderClicked commits the item and reconciles
 * quantities when a cart line is edited. The field injection in the first init block must finish
 * before any later property initializer reads an injected field.
 */
package com.telneto.bread.features.pdp

import app.location.SnackbarStyle
import com.telneto.bread.features.CartOffersManager
import com.telneto.bread.features.pdp.PdpDataSource as PlacardDetailsRepository
import com.telneto.bread.features.pdp.ProductCustomizationPresenter as PlacardDetailsModel
import app.auth2.AuthManager
import analytics2.AnalyticsTracker as AnalyticsHelper
import analytics2.AnalyticsTracker as ProductAnalytics
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.CartItemSource
import app.click.TelnetoClickListener
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.findFirstAvailableCategory
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.EldaVoCartOffer
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.Nutrient
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.PlacardTagMapping
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.models.Variant
import com.telneto.bread.common.models.ModifierGroup
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.order.OrderListener
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.models.originalPrice
import com.telneto.bread.common.utils.CalorieFormatter
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.DialogContent
import com.telneto.bread.common.utils.ItemHelper
import com.telneto.bread.common.utils.ModifierPricing
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.common.utils.emitSignal
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDisplayHelper
import com.telneto.bread.network.utils.GlobalConfigModel as ProductFeatureHelper
import com.telneto.bread.features.customizations.usecases.PricingRequestFactory
import com.telneto.bread.features.customizations.usecases.invoke
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.menu.ComboNavigationHelper
import com.telneto.bread.features.menu.MenuItemTagResolver
import com.telneto.bread.features.menu.PlacardTagStyleMapper
import com.telneto.bread.features.menu.productgrid.ProductBadge
import com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.network.utils.CrashlyticsHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.CartItemPricingHelper
import com.telneto.bread.common.utils.CartSyncHelper as CartSyncModel
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.CartItemFactory
import com.telneto.bread.order.model.PotentialPriceCalculator
import com.telneto.bread.order.model.StrikeThroughPricingData as SubscriberPriceInfo
import com.telneto.bread.order.model.CartOfferPricing as SubscriberPricingHelper
import com.telneto.bread.views.AllergensButtonView
import com.telneto.bread.views.SelectAllergensDrawer
import com.telneto.bread.views.orderconfirmation.recovery.filterOptionalComponents
import com.telneto.bread.views.orderconfirmation.recovery.filterOutOfStockComponents
import app.payment3.ComboPreferences
import app.payment3.FavoritesLoader
import app.availability.AllergenConflictConfig
import app.availability.AvailabilityChecker2
import app.availability.ModifierCapValidator
import app.availability.QuantityLimit
import app.availability.QuantityLimitCalculator
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsActivity
import pricing.CartItemCallback as PriceUpdateListener
import app.pricing2.ItemPriceCalculator
import app.pricing2.PriceBuilderInfo
import app.pricing.ComboConversionCta
import com.telneto.bread.com.telneto.bread.features.menu.productgrid.ComboConversionHelper
import app.pricing.ProductPriceFormatter as ProductPriceFormatterHelper
import app.analytics3.OosProductAnalytics as OutOfStockAnalytics
import app.analytics3.OosIngredientAnalytics as OutOfStockIngredientModalAnalytics
import theme.priceDescriptionColor
import app.analytics.ActionTracker

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlacardDetailsViewModel(savedStateHandle: SavedStateHandle) : ViewModel(),
    PriceUpdateListener, DefaultLifecycleObserver {
    @Inject
    lateinit var comboNavigationDataProvider: ComboNavigationHelper
    @Inject
    lateinit var analytics: ActionTracker
    @Inject
    lateinit var availabilityResolver: AvailabilityChecker2
    @Inject
    lateinit var cartItemHelper: CartItemFormatter
    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var comboItemHelper: ComboPreferences
    @Inject
    lateinit var customizationsUtil: ModifierCapValidator
    @Inject
    lateinit var crashlyticsHelper: CrashlyticsHelper
    @Inject
    lateinit var menuItemHelper: FavoritesLoader
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var menuModel: OrderMenuRepository
    @Inject
    lateinit var moneyFormatter: PriceFormatter
    @Inject
    lateinit var presentationFormatter: CalorieFormatter
    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var sessionTracker: PlacardDetailsRepository

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var sharedUiHelper: ModifierPricing

    @Inject
    lateinit var subscriberPricingHelper: SubscriberPricingHelper

    @Inject
    lateinit var subscriptionUpsellDisplayHelper: SubscriptionUpsellDisplayHelper

    @Inject
    lateinit var upsellModel: UpsellDrawerDisplayHelper

    @Inject
    lateinit var featureGlobalConfigModel: GlobalConfigModel

    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository

    @Inject
    lateinit var dynamicPricingModel: DynamicPricing

    @Inject
    lateinit var quantityRulesHelper: QuantityLimitCalculator

    @Inject
    lateinit var productFeatureHelper: ProductFeatureHelper

    @Inject
    lateinit var productTagsHelper: MenuItemTagResolver

    @Inject
    lateinit var itemHelper: ItemHelper

    @Inject
    lateinit var fetchNutritionUseCase: PricingRequestFactory

    @Inject
    lateinit var cafeSelectionManager: CafeSelectionManager

    @Inject
    lateinit var priceFormattingHelper: ProductPriceFormatterHelper

    @Inject
    lateinit var itemPriceCalculator: PotentialPriceCalculator

    @Inject
    lateinit var outOfStockIngredientModalAnalytics: OutOfStockIngredientModalAnalytics

    @Inject
    lateinit var productAnalytics: ProductAnalytics

    @Inject
    lateinit var cartPromotionHelper: ComboConversionHelper

    @Inject
    lateinit var outOfStockAnalytics: OutOfStockAnalytics

    @Inject
    lateinit var cartSyncModel: CartSyncModel

    @Inject
    lateinit var eldaVoHelper: CartOffersManager

    /**
     * Property initializers and init blocks run in declaration order, so this injection runs
     * before cartItemPricingHelper below reads cartItemHelper. Moving an initializer that touches
     * a lateinit field above this block would throw UninitializedPropertyAccessException.
     */
    init {
        TelnetoApp.appComponent.inject(this)
    }

    /**
     * It is bound to viewModelScope, so anything it launches is cancelled when the view model is
     * cleared.
     */
    val snackbarManager: NavigationManager = NavigationManager(viewModelScope)

    /**
     * From here down most fields are one-shot signals for the page; the Unit ones carry no data
     * and are fired with emitSignal.
     */
    val noCustomizationsEvent = SingleLiveEvent<Unit>()
    val customizeEvent = SingleLiveEvent<Unit>()
    val availabilityLiveData = SingleLiveEvent<ProductAvailability?>()
    val ingredientsEvent = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()
    val nutrientsLiveData = SingleLiveEvent<List<*>>()
    val nutritionHiddenEvent = SingleLiveEvent<Unit>()
    val priceTextEvent = SingleLiveEvent<AnnotatedString>()
    val buttonTextEvent = SingleLiveEvent<Pair<StringResource, String>>()
    val loadingStateEvent = SingleLiveEvent<Unit>()
    val titleEvent = SingleLiveEvent<String>()
    val errorEvent = SingleLiveEvent<Unit>()
    val backEvent = SingleLiveEvent<Unit>()
    val placardBundleEvent = SingleLiveEvent<PlacardDetailsActivity.Companion.PlacardDetailsBundleData>()
    val quantityChangedEvent = SingleLiveEvent<Pair<String, Int>>()
    val customizationsReadyEvent = SingleLiveEvent<Unit>()
    val navigationEvent = SingleLiveEvent<NavigationData>()
    val upsellEvent = SingleLiveEvent<Unit>()
    val scrollEvent = SingleLiveEvent<Unit>()
    val visibilityEvent = SingleLiveEvent<Boolean>()
    /**
     * Unlike the one-shot fields, this one holds its last value. Null is what
     * buildAllergensButtonData returns when enhanced allergens are disabled.
     */
    val allergensButtonLiveData =
        MutableLiveData<AllergensButtonView.Companion.Data?>()
    val allergensDrawerEvent = SingleLiveEvent<SelectAllergensDrawer.Data>()
    val dialogLiveData = SingleLiveEvent<DialogContent>()
    val cancelEvents = SingleLiveEvent<AllergenConflictConfig>()
    val dismissEvent = SingleLiveEvent<Unit>()
    val signInRequiredEvent = SingleLiveEvent<Unit>()
    val snackbarEvent = SingleLiveEvent<Pair<SnackbarStyle, StringResource>>()
    /** Signals the presenter, result handlers and fragment exchange (emitSignal). */
    val customizationRequiredEvent = SingleLiveEvent<Any>()
    val sideItemChangedEvent = SingleLiveEvent<Unit>()
    val allergenTextsLoadedEvent = SingleLiveEvent<Unit>()
    /** Signalled each time the allergen drawer's selection is applied, and when it differs from the loaded one. */
    val allergensUpdatedEvent = SingleLiveEvent<Unit>()
    val allergensChangedEvent = SingleLiveEvent<Unit>()
    val imageKeyChangedEvent = SingleLiveEvent<Unit>()
    val sideItemEvent = SingleLiveEvent<Unit>()
    val countEvent = SingleLiveEvent<Unit>()
    val clearEvent = SingleLiveEvent<Unit>()
    val finishEvent = SingleLiveEvent<Unit>()
    val detailsNavigationEvents = SingleLiveEvent<Any>()
    /**
     * These three hold state rather than signals. Only openCustomizations, toggleCustomizerOpen
     * and resetCustomizationOpen touch isCustomizerOpen. isCartSyncEnabled starts true, and
     * addToOrder touches it only on the existing-cart path.
     */
    val loadingState = MutableLiveData<Boolean>(false)
    val isCustomizerOpen = MutableLiveData<Boolean>(false)
    val isCartSyncEnabled = MutableLiveData<Boolean>(true)

    /**
     * It is built with this view model, which implements PriceUpdateListener, and with the
     * injected cartItemHelper, so it must stay below the injecting init block. For customizable
     * items, onPriceAndCaloriesUpdated reads its totalPrice and totalCalories instead of the
     * values passed in.
     */
    val cartItemPricingHelper = CartItemPricingHelper(this, cartItemHelper)

    /**
     * It is read only in onResume, where a stored config is handed to cancelEvents and then
     * cleared, so each assignment is replayed at most once.
     */
    var pendingRetryAction: AllergenConflictConfig? = null
    /**
     * It stays null until the first getPlacardDetailsModel call, which creates it and registers it
     * with DynamicPricing.listeners.
     */
    private var presenter: PlacardDetailsModel? = null
    /** The product's presenter, created on first use ([getPlacardDetailsModel]); callers read it as this. */
    @get:JvmName("placardDetailsModelValue")
    val placardDetailsModel: PlacardDetailsModel
        get() = getPlacardDetailsModel()
    /**
     * Only addToOrder sets it in this file, to true, when an exclusive opt set meets a signed-out
     * user; nothing here sets it back.
     */
    var needsSignIn = false
    /**
     * addToOrder(true) proceeds only while this is true. performAction(showCustomizer = true) is
     * the only place that sets it, and nothing here clears it.
     */
    var pendingCustomization = false
    var isNutritionLoading = false
    /**
     * Only setPlacardSource sets it, for a CART source, and it is never cleared. It selects the
     * cart-editing path in onAddToOrderClicked, the update label in postFormattedPrice and
     * shouldShowEditButton, and it goes into PriceBuilderInfo.
     */
    var isFromCart = false
    var isOrderInProgress = false

    /**
     * A missing key reads as false.
     */
    val isFromComboSummary: Boolean =
        savedStateHandle.get<Boolean>("FROM_COMBO_SUMMARY_VIEW") ?: false
    /**
     * Both are assigned exactly once in the init block below.
     */
    val subCategoryComboId: Long
    val isComboSelected: Boolean

    init {
        // PLACARD_BUNDLE wins over COMBO_BUNDLE when both are saved. With neither, the id falls
        // back to 0L and the selection flag to false, the same values a bundle without those keys
        // would give.
        val comboBundle: Bundle? =
            savedStateHandle.get<Bundle>("PLACARD_BUNDLE")
                ?: savedStateHandle.get<Bundle>("COMBO_BUNDLE")

        subCategoryComboId = comboBundle?.getLong("SUB_CATEGORY_COMBO_ID") ?: 0L
        isComboSelected = comboBundle?.getBoolean("IS_SELECTED") ?: false
    }

    val selectionListener = PdpClickListener2(this, 1)

    val onItemSelected =
        PdpActivityResultHandler(this, 0)
    val onOptionChanged =
        PdpActivityResultHandler(this, 1)
    val onDismiss =
        PdpActivityResultHandler(this, 2)

    /**
     * lazy uses synchronized mode by default, so the action runs at most once, on the first read
     * of initialLoad.value, and its result is then cached; declaring the field runs nothing.
     */
    val initialLoad = lazy(PdpInvokeAction(this, 0))

    /**
     * Entry point for the add button. For an assortment that has a draft but is unavailable, a
     * dialog asking to customize replaces the add. Otherwise the add needs an available product
     * and, for a customized add, pendingCustomization. An existing cart at a cafe other than
     * 500000L loads data first. With no cart, or a cart at 500000L, the item is staged and
     * start-order opens.
     */
    fun addToOrder(isCustomizedItem: Boolean) {
        // The dialog shows only when both conditions hold. A null componentDraft, or an
        // availability that is null or available, lets the add go on below.
        if (isAssortment()) {
            val customizationState = getPlacardDetailsModel().componentDraft
            if (customizationState != null && getPlacardDetailsModel().availability?.isAvailable == false) {
                val dialogContent = DialogContent(
                    headerText = k_2.I(R.string.sorry_this_item_is_not_available_assortment),
                    subText = k_2.I(R.string.please_customize_this_item_to_continue_ordering),
                    buttonText = k_2.I(R.string.customize),
                    linkText = k_2.I(R.string.cancel),
                    buttonClickListener = TelnetoClickListener(PdpClickListener2(this, 3))
                )
                dialogLiveData.k(dialogContent)
                return
            }
        }
        // A customized add waits for pendingCustomization, while a plain add is never held back at
        // this step.
        val canProceed = if (isCustomizedItem) pendingCustomization else true
        if (isProductAvailable() && canProceed) {
            val optSet = getPlacardDetailsModel().optSet
            // My Telneto exclusive opt sets need a signed-in user. needsSignIn records that the add
            // was interrupted for sign-in.
            if (optSet != null && optSet.isCyreRixExclusive && !isSignedIn()) {
                needsSignIn = true
                signInRequiredEvent.emitSignal()
                return
            }

            // On this path the next step runs inside ensureDataLoaded's callback. That callback
            // may run later in a coroutine, or never, when data is missing and the placard id is
            // 0.
            if (cartModel.hasCart && cartModel.cafeId != 500000L) {
                isCartSyncEnabled.k(false)
                ensureDataLoaded { PdpInvokeAction(this, 3)() }
            } else {
                // When nothing is pending, a fresh item built for the current quantity becomes the
                // only pending item and start-order opens. When items were already pending, they
                // are only cleared and nothing opens.
                if (!cartModel.pendingCartItems.hasItems()) {
                    val item = getPlacardDetailsModel().buildCartItem(getPlacardDetailsModel().quantity)
                    cartModel.pendingCartItems.items.clear()
                    cartModel.pendingCartItems.items.addAll(listOf(item))
                    navigateToStartOrder()
                } else {
                    cartModel.pendingCartItems.items.clear()
                }
            }
        }
    }

    /**
     * isFromCart only ever moves to true here. A later non-CART source still sets the presenter's
     * source but leaves the flag as it was.
     */
    fun setPlacardSource(source: PlacardSource?) {
        if (source == PlacardSource.CART) {
            isFromCart = true
        }
        getPlacardDetailsModel().placardSource = source
    }

    /**
     * addToOrder calls this right after staging its item as the only pending cart item.
     */
    fun navigateToStartOrder() {
        val navigationData = NavigationData(
            destination = StartOrderActivity::class.java,
            extras = mutableMapOf("StartOrderActivity" to "AddToOrderButtonView")
        )
        navigationEvent.k(navigationData)
    }

    /**
     * Re-runs the price pipeline without the pricing helper. The opt set's display price from a
     * fresh PotentialPriceCalculator, or its originalPrice when that is null, goes into
     * onPriceAndCaloriesUpdated together with the opt set's calories. Nothing happens when no opt
     * set resolves.
     */
    fun refreshPrice() {
        getPlacardDetailsModel().resolveOptSet()?.let { optSet ->
            onPriceAndCaloriesUpdated(
                PotentialPriceCalculator().getOptSetDisplayPrice(optSet) ?: optSet.originalPrice,
                optSet.getCalories()
            )
        }
    }

    /**
     * Sets the add button's label and price text from a price the caller has already chosen.
     * onPriceAndCaloriesUpdated passes its second calculated value, or the first one when the
     * second is null.
     */
    fun postFormattedPrice(price: BigDecimal) {
        val formattedPrice: String = moneyFormatter.formatWithDollar(price)
        var updatedRequired = false
        // Holding the presenter's monitor keeps this check from interleaving with other blocks
        // synchronized on the presenter.
        synchronized(getPlacardDetailsModel()) {
            val composition = getPlacardDetailsModel().orderSelection
            if (composition != null) {
                val modifiers = composition.components ?: ArrayList()
                val initialModifiers = getPlacardDetailsModel().selectedComponents
                // A change counts when the sizes differ or the initial selection lacks a current
                // component. For example, initial [a, b] against current [a, c] has equal sizes
                // but fails containsAll, so updatedRequired becomes true, while [a, b] against [b,
                // a] leaves it false. With no orderSelection it stays false.
                if (initialModifiers.size != modifiers.size || !initialModifiers.containsAll(
                        modifiers
                    )
                ) {
                    updatedRequired = true
                }
            }
        }

        // The first matching branch wins. A You Pick Two edit reads update when its components
        // changed and return-to-summary when not. A selected Mix and Match combo reads update, and
        // other You Pick Two or Mix and Match pages read add. Every other page reads add-to-order,
        // unless it came from the cart, in which case it reads update.
        val buttonText =
            if (isYouPickTwo() && getPlacardDetailsModel().editedCartItem != null && updatedRequired) R.string.update
            else if (isYouPickTwo() && getPlacardDetailsModel().editedCartItem != null) R.string.return_to_summary
            else if (isMixAndMatch() && isComboSelected) R.string.update
            else if (isYouPickTwoOrMixAndMatch()) R.string.add
            else if (!isFromCart) R.string.add_to_order
            else R.string.update

        val resource = StringResource(buttonText)
        // Only a changed You Pick Two edit with a price above zero gets the "+ " prefix here; a
        // zero or negative price keeps the plain formatted amount.
        var priceString = when {
            updatedRequired && isYouPickTwo() && getPlacardDetailsModel().editedCartItem != null && BigDecimal.ZERO < price -> "+ $formattedPrice"
            else -> formattedPrice
        }

        // A weekend deal prefixes "+ " to the string chosen above, unless it already has one.
        priceString = if (DynamicPricing().isWeekendYP2Eligible() && isYouPickTwo() && !priceString.startsWith("+ ")) {
            "+ $priceString"
        } else {
            priceString
        }

        // The pair holds the label resource and the price string. For example, a You Pick Two swap
        // costing 2.50 more gives the update label with "+ " before the formatted 2.50.
        buttonTextEvent.k(Pair(resource, priceString))
    }

    /**
     * Receives the totals for the current configuration. It records them on the presenter, builds
     * the price line for priceTextEvent, recomputes zeroPrice and finally refreshes the button
     * through postFormattedPrice. refreshPrice and onPriceError also end up here.
     */
    override fun onPriceAndCaloriesUpdated(totalPrice: BigDecimal, calories: Double) {
        // For customizable items the pricing helper's own totals replace the arguments, so a
        // caller's totalPrice and calories count only for plain items.
        getPlacardDetailsModel().priceOverride =
            if (isCustomizable()) cartItemPricingHelper.totalPrice else totalPrice
        getPlacardDetailsModel().quantityFactor =
            if (isCustomizable()) cartItemPricingHelper.totalCalories else calories

        val optSet = getOptSet()
        val priceCalculator = ItemPriceCalculator(cartItemPricingHelper, optSet)
        val nutritionValue = getPlacardDetailsModel().quantityFactor
        val sideItem = getPlacardDetailsModel().sideItem
        val quantity = BigDecimal.valueOf(getPlacardDetailsModel().quantity.toLong())
        val isEldaVo = isEldaVoOffer()
        val sequenceNumber = getPlacardDetailsModel().sequenceNum
        // The arguments are positional, so their order must match PriceBuilderInfo's constructor;
        // the quantity goes in as a BigDecimal.
        val builderInfo = PriceBuilderInfo(
            totalPrice,
            nutritionValue,
            sideItem,
            quantity,
            isEldaVo,
            sequenceNumber,
            isFromCart
        )
        // Its first value feeds the total text below, and its second feeds the optional price
        // text.
        val calculatedValues = priceCalculator.calculatePrice(builderInfo)

        val pricingDescription = StringBuilder()
        if (optSet != null) {
            // The range branch does not check isIgnoreNutrition; the reset after this block is
            // what removes the range for such items. Calories appear only when there is no range
            // and the value is zero or more, so a negative value hides them.
            val nutritionRange = optSet.nutritionRange
            val showCalories = nutritionValue >= 0.0 && !optSet.isIgnoreNutrition
            if (nutritionRange != null) {
                pricingDescription.append(
                    " \u00b7 " + TelnetoApp.res.getString(
                        R.string.nutrition_range,
                        nutritionRange.min,
                        nutritionRange.max
                    )
                )
            }
            if (nutritionRange == null && showCalories) {
                pricingDescription.append(
                    CalorieFormatter.formatCalories(optSet.nutrientSuffix, nutritionValue)
                )
            }
        }

        // Wipes any range or calorie text for ignore-nutrition opt sets before the side is
        // appended.
        if (optSet?.isIgnoreNutrition == true) {
            pricingDescription.setLength(0)
        }

        // This runs after the reset, so a side with positive calories still adds its " + side
        // (...)" text even for ignore-nutrition items. A side with zero calories adds nothing.
        sideItem?.takeIf { it.getCalories() > 0.0 }?.let {
            pricingDescription.append(" + side (" + CalorieFormatter.formatCaloriesWithoutLabel(priceCalculator.priceUtils, it.getCalories()) + ")")
        }

        val description = pricingDescription.toString()
        // With a cart, the shared formatter builds the text. Its strikethrough value is the opt
        // set price for the quantity, filled only for an EldaVo offer item when there is no active
        // subscription, and empty otherwise. Without a cart, the text is the button label followed
        // by a middle dot, when there is a label, and then the description, styled in
        // priceDescriptionColor.
        val priceText: AnnotatedString = if (priceCalculator.cartModel.hasCart) {
            priceFormattingHelper.buildPriceText(
                priceFormatted = calculatedValues.second?.let { g_2.S(it) }.orEmpty(),
                totalPriceFormatted = g_2.S(calculatedValues.first),
                hasBaseCartOfferPrice = isEldaVoOffer() && !priceCalculator.subscriberPricingHelper.subscriptionsModel.hasActiveSubscription(),
                strikethroughPriceFormatted = (if (isEldaVoOffer() && !priceCalculator.subscriberPricingHelper
                        .subscriptionsModel.hasActiveSubscription()
                ) priceCalculator.subscriberPricingHelper.getOptSetPrice(
                    optSet,
                    quantity
                ) else null)?.let { g_2.S(it) }.orEmpty(),
                eldaVoOfferType = isEldaVoOffer(),
                buttonLabel = optSet?.buttonLabel.orEmpty(),
                description = description,
                isCustomized = true
            )
        } else {
            val buttonLabel = optSet?.buttonLabel
            buildAnnotatedString {
                withStyle(SpanStyle(color = priceDescriptionColor, textDecoration = TextDecoration.c)) {
                    if (buttonLabel != null) {
                        append("$buttonLabel \u00b7 ")
                    }
                    append(description)
                }
            }
        }
        priceTextEvent.k(priceText)

        // This is a second calculatePrice call on the same builder info. Its result, not
        // calculatedValues, decides the button price at the end.
        val customizablePricing = priceCalculator.calculatePrice(builderInfo)
        // The side's price joins the item total only when a side is chosen; otherwise it is zero.
        val sideItemPrice = if (getPlacardDetailsModel().sideItem != null) {
            PotentialPriceCalculator.getSidePrice(getPlacardDetailsModel().sideItem)
        } else {
            BigDecimal.ZERO
        }

        val model = getPlacardDetailsModel()
        var itemsPrice: BigDecimal = BigDecimal.ZERO
        val basePrice = model.priceOverride
        if (basePrice != null) {
            val youPickTwoPrice = model.unusedPrice
            // Editing a You Pick Two cart line with a non-zero unusedPrice charges only the
            // difference plus the side. For example, a base of 10.50 against an unusedPrice of
            // 9.00 with a 1.00 side gives 2.50, while 9.00 against 9.00 leaves itemsPrice at zero,
            // side included.
            if (PlacardSource.YOU_PICK_TWO == model.placardSource && model.editedCartItem != null &&
                youPickTwoPrice != null && youPickTwoPrice.compareTo(BigDecimal.ZERO) != 0
            ) {
                // An unchanged choice keeps the price at zero
                if (basePrice.subtract(youPickTwoPrice).compareTo(BigDecimal.ZERO) != 0) {
                    itemsPrice = basePrice.subtract(youPickTwoPrice).add(sideItemPrice)
                }
            } else {
                // Every other case is (base + side) × quantity, for example (8.00 + 1.50) × 2 =
                // 19.00.
                itemsPrice = basePrice.add(sideItemPrice).multiply(BigDecimal(model.quantity))
            }

            // The deduction uses the default opt set's price. That is a dynamic pricing rule's
            // adjPrice for its itemId when one matches, otherwise its originalPrice, and zero when
            // there is no default.
            val defaultChoice = model.placard?.optSets?.firstOrNull { it.isDefault }
            val rule = DynamicPricing.currentRules?.items?.firstOrNull { it.itemId == defaultChoice?.itemId }
            val defaultChoicePrice = rule?.adjPrice
                ?: if (defaultChoice != null) defaultChoice.originalPrice else BigDecimal.ZERO

            // Weekend You Pick Two pricing subtracts that default price, for example 19.00 − 8.00
            // = 11.00. Nothing here stops the result from going below zero.
            if (DynamicPricing().isWeekendYP2Eligible() && isYouPickTwo()) {
                itemsPrice = itemsPrice.subtract(defaultChoicePrice)
            }
            // zeroPrice changes only when priceOverride is set; with a null override, the previous
            // zeroPrice is what goes to the view below.
            model.zeroPrice = itemsPrice
        }
        model.view?.postFormattedPrice(model.zeroPrice)

        postFormattedPrice(customizablePricing.second ?: customizablePricing.first)
    }

    /**
     * Commits the configured item. You Pick Two and Mix and Match pages leave the cart alone and
     * send the built item, the combo id and the selection flag through detailsNavigationEvents.
     * Cart edits reconcile the old quantity with the new one. Other adds go to the open cart, or
     * become the only pending item when there is no cart.
     */
    fun onAddToOrderClicked() {
        if (isYouPickTwoOrMixAndMatch()) {
            val model = getPlacardDetailsModel()
            val extraParam = mutableMapOf("CART_ITEM" to model.buildCartItem(model.quantity))
            val bundleData = mutableMapOf(
                "SUB_CATEGORY_COMBO_ID" to subCategoryComboId,
                "IS_SELECTED" to isComboSelected
            )
            detailsNavigationEvents.k(
                NavigationData(
                    destination = PlacardDetailsActivity::class.java,
                    extras = extraParam + bundleData
                )
            )
            return
        }
        if (isFromCart) {
            val model = getPlacardDetailsModel()
            // Every cart-edit path below ends with this same callback.
            val callback: () -> Unit = { PdpInvokeAction(this, 2)() }
            val editedCartItems = model.sequenceNumbers
            if (!editedCartItems.isNullOrEmpty()) {
                val originalQuantity = model.sequenceCount
                val quantity = model.quantity
                // When the quantity is unchanged, the lines are rebuilt at the original count and
                // updated in place.
                if (originalQuantity == quantity) {
                    model.cartModel.updateItems(model.buildCartItems(originalQuantity), false, callback)
                    return
                }
                // When the quantity grew, the original lines are updated and each extra unit
                // becomes its own quantity-one pending item. For example, going from 2 to 5
                // updates two lines and stages three pending items before updateItems runs with
                // true.
                if (quantity > originalQuantity) {
                    val updatedItems = model.buildCartItems(originalQuantity)
                    val addedItems = ArrayList<CartItem>()
                    for (i in 0 until model.quantity - model.sequenceCount) {
                        val item: CartItem = model.buildCartItem(model.quantity).setQuantity(1)
                        addedItems.add(item)
                    }
                    model.cartModel.pendingCartItems.items.clear()
                    model.cartModel.pendingCartItems.items.addAll(addedItems)
                    model.cartModel.updateItems(updatedItems, true, callback)
                    return
                }
                // When the quantity shrank, cart lines are removed until itemsToRemove reaches
                // zero; going from 3 to 1 removes two matching lines. A line matches on the edited
                // item's id and totalPrice. A line with a composition must also carry the edited
                // item's composition, while a line without one skips that check.
                var itemsToRemove = originalQuantity - quantity
                val removedItems = ArrayList<CartItem>()
                val cartItems: List<CartItem> = model.cartModel.cart?.items.orEmpty()
                for (item in cartItems) {
                    val hasNoComposition = item.composition == null
                    if (itemsToRemove > 0) {
                        val editedCartItem = model.editedCartItem
                        if (editedCartItem != null && item.id == editedCartItem.id) {
                            if (!hasNoComposition && item.composition != model.editedCartItem?.composition) {
                                continue
                            }
                            if (item.totalPrice == model.editedCartItem?.totalPrice) {
                                removedItems.add(item)
                                itemsToRemove--
                            }
                        }
                    }
                }
                // The whole new quantity is staged as pendingAddItems, with the edited line as
                // editingItem, before the removal starts.
                model.cartModel.pendingAddItems = model.buildCartItems(model.quantity)
                model.cartModel.editingItem = model.editedCartItem
                model.cartModel.removeItems(removedItems, callback)
                return
            }
            // Without sequence numbers, the single edited line is replaced through
            // updateItemWithCallback.
            model.cartModel.updateItemWithCallback(model.buildCartItem(model.quantity), 0L, CartItemSource.PRODUCT, callback)
            return
        }
        val model = getPlacardDetailsModel()
        val cartItem = model.buildCartItem(model.quantity)
        // Unlike addToOrder, the no-cart path here only stages the item and opens no screen.
        if (model.cartModel.hasCart) {
            model.cartModel.addItem(cartItem, CartItemSource.PRODUCT)
            return
        }
        model.cartModel.pendingCartItems.items.clear()
        model.cartModel.pendingCartItems.items.addAll(listOf(cartItem))
    }

    /**
     * onSuccess runs when the item shares at least one allergen with the user's selection.
     * onFailure runs when there is no overlap or the item's list is null. For example, an item
     * with [milk, soy] and a selection of [soy] runs onSuccess. The allergens button data is
     * rebuilt before either callback runs.
     */
    fun checkAllergensThen(
        cartItemAllergens: List<String>?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val mySelectedAllergens = getSelectedAllergenNames()
        val commonSelectedAllergens =
            cartItemAllergens?.filter { mySelectedAllergens.contains(it) }
        allergensButtonLiveData.k(buildAllergensButtonData())
        if (!commonSelectedAllergens.isNullOrEmpty()) {
            onSuccess.invoke()
        } else {
            onFailure.invoke()
        }
    }

    /**
     * Decides how the customization flow continues and calls onFinished when it is ready. For opt
     * sets with customizations, it fetches nutrition for the current selection when customization
     * information is loaded, and loads options first when it is not. Otherwise the page is told
     * there is nothing to customize, and a price is requested from the pricing helper.
     */
    fun proceedWithCustomizations(onFinished: () -> Unit) {
        val hasCustomizations =
            getPlacardDetailsModel().optSet?.hasCustomizations() == true
        if (hasCustomizations) {
            if (getPlacardDetailsModel().customizationInformation != null) {
                loadingStateEvent.emitSignal()
                val cafeSelectionManager = menuModel.cafeIdProvider
                // The fetch needs a cafe id, so without a cafeIdProvider onFinished runs straight
                // away. When the fetch runs, onFinished is invoked once for each value the flow
                // emits, collected in viewModelScope.
                if (cafeSelectionManager != null) {
                    val cartItem = CartItemPricingHelper.createCartItem(
                        getPlacardDetailsModel().orderSelection,
                        getOptSet(),
                        getPlacardDetailsModel().sequenceNum
                    )
                    cartItem.setSequenceNum(getPlacardDetailsModel().sequenceNum)
                    fetchNutritionUseCase(cartItem, cafeSelectionManager.currentCafeId)
                        .flowOn(Dispatchers.IO)
                        .onEach { onFinished.invoke() }
                        .launchIn(viewModelScope)
                    return
                }
                onFinished.invoke()
                return
            }
            // Without customization information, the options are loaded inside a coroutine, and
            // onFinished runs after that load returns.
            viewModelScope.launch {
                loadOptions {}.invoke(this)
                onFinished.invoke()
            }
            return
        }

        // From here the opt set either has no customizations or is missing; with no opt set at
        // all, onFinished is never called.
        noCustomizationsEvent.emitSignal()
        availabilityLiveData.k(getPlacardDetailsModel().availability)

        if (getPlacardDetailsModel().optSet != null) {
            if (getPlacardDetailsModel().optSet?.detailedIngredients != null) {
                ingredientsEvent.emitSignal()
            }
            cartItemPricingHelper.updatePrice(
                getPlacardDetailsModel().orderSelection,
                getPlacardDetailsModel().optSet,
                menuModel.cafeIdProvider.currentCafeId,
                false,
                getPlacardDetailsModel().sequenceNum
            )
            onFinished.invoke()
        }
    }

    /**
     * Runs callback once the placard state and stockout are known. When either is missing and
     * placardId is non-zero, both are loaded in a coroutine before proceedWithCustomizations. When
     * placardId is 0, nothing runs and callback is dropped. When both are present,
     * customizationsReadyEvent fires and the flow continues at once.
     */
    fun ensureDataLoaded(callback: () -> Unit) {
        if (getPlacardDetailsModel().placardState == null || getPlacardDetailsModel().stockout == null) {
            if (getPlacardDetailsModel().placardId != 0L) {
                viewModelScope.launch {
                    PlacardStockoutLoader(this@PlacardDetailsViewModel) {}.load()
                    proceedWithCustomizations(callback)
                }
            }
        } else {
            customizationsReadyEvent.emitSignal()
            proceedWithCustomizations(callback)
        }
    }

    /**
     * Only selected allergens that have an i18nName count; a selected one without a name is
     * dropped.
     */
    fun getSelectedAllergenNames(): ArrayList<String> {
        val allergens = getPlacardDetailsModel().selectableAllergens
        return ArrayList(allergens
            .filter { it.isSelected }
            .mapNotNull { it.i18nName }
        )
    }

    /**
     * Returns null when enhanced allergens are off. The label and icon switch to edit once any
     * allergen is selected. The listed groups are the summary's removable and non-removable
     * allergens, plus the selected allergens whose names appear among the side's allergens. The
     * button is visible only for an available product that is not unavailable by time.
     */
    fun buildAllergensButtonData(): AllergensButtonView.Companion.Data? {
        if (!isAllergensEnabled()) {
            return null
        }
        val selectedAllergensTextResId =
            if (hasSelectedAllergens()) R.string.edit_food_allergens else R.string.any_food_allergies
        val iconResId =
            if (hasSelectedAllergens()) R.drawable.ic_edit_pencil else R.drawable.ic_add_item
        val clickListener = AllergensLinkClickListener(this)
        val selectedAllergens = getSelectableAllergens().filter { it.isSelected }
        val summary = getPlacardDetailsModel().collectAllergenSummary()
        val allAllergenGroups = listOf(
            summary.removableAllergens,
            summary.nonRemovableAllergens,
            selectedAllergens.filter { it.i18nName in summary.sideAllergens }
        ).flatten()
        return AllergensButtonView.Companion.Data(
            selectedAllergensTextResId,
            iconResId,
            clickListener,
            ArrayList(selectedAllergens),
            allAllergenGroups,
            visible = isProductAvailable()
                    && !getProductAvailability().isUnAvailableInTime
        )
    }

    /**
     * The list comes from getSelectableAllergens, so the drawer gets a new list built through
     * copy(). The disclaimer is picked for the cart's order type and is null when any link in the
     * chain is missing.
     */
    fun buildAllergensDrawerData(): SelectAllergensDrawer.Data {
        val allergensList = getSelectableAllergens()
        val allergenTitle =
            if (hasSelectedAllergens()) R.string.allergens_drawer_edit_title else R.string.allergens_drawer_title

        val disclaimerText = globalConfigModel.disclaimers?.allergensDrawer
            ?.disclaimerForOrderType(cartModel.orderType)
            ?.disclaimerText

        return SelectAllergensDrawer.Data(
            allergensList,
            allergenTitle,
            disclaimerText,
            DispatchingCallback(this, 16)
        )
    }

    /**
     * Returns a styled badge from the tag mapping. It returns null when there is no opt set or
     * mapping, when the mapping hides its text tag, or when it has a large image key. Each
     * getProductTagMapping call looks the mapping up again.
     */
    fun getPlacardTag(): ProductBadge? {
        val placardTagMapping = getProductTagMapping()
        return if (placardTagMapping != null) {
            if (placardTagMapping.hideTextTag) return null
            if (getProductTagMapping()?.imageKeyLarge != null) return null
            // If we have a mapping, call the styles mapper
            getProductTagMapping()?.let { PlacardTagStyleMapper.toPlacardTagStyle(it) }
        } else null
    }

    /**
     * This function highly depend on user selected from user through [SelectAllergensDrawer]
     *
     * @return `true` if any allergen of the list is selected. Else, `false`.
     */
    fun hasSelectedAllergens(): Boolean {
        val allergensList = getPlacardDetailsModel().selectableAllergens
        if (allergensList.isEmpty()) return false

        // return@forEach only ends the current lambda call, so the loop still visits every
        // allergen; the result equals any { it.isSelected }.
        var isAllergensListDirty = false
        allergensList.forEach {
            if (it.isSelected) {
                isAllergensListDirty = true
                return@forEach
            }
        }
        return isAllergensListDirty
    }

    /** Runs a step the presenter hands back to the page (after its opt set changes). */
    fun dispatch(action: () -> Unit) = action()

    /**
     * Creates the presenter once, from the injected helpers and this view model, and adds it to
     * the shared DynamicPricing.listeners at that moment. Later calls return the same instance.
     */
    fun getPlacardDetailsModel(): PlacardDetailsModel {
        if (presenter == null) {
            val model = PlacardDetailsModel(
                menuModel,
                cartModel,
                availabilityResolver,
                comboItemHelper,
                customizationsUtil,
                cartItemPricingHelper,
                productTagsHelper,
                this
            )
            presenter = model
            DynamicPricing.listeners.add(model)
        }
        return presenter as PlacardDetailsModel
    }

    /**
     * Without an opt set there is no mapping.
     */
    fun getProductTagMapping(): PlacardTagMapping? {
        val optSet = getOptSet()
        return if (optSet != null) {
            productTagsHelper.findPlacardTagMapping(optSet)
        } else null
    }

    /**
     * A null availability counts as AVAILABLE here, while isProductAvailable below counts it as
     * unavailable.
     */
    fun getProductAvailability(): ProductAvailability =
        getPlacardDetailsModel().availability ?: ProductAvailability.AVAILABLE

    fun getPlacardTitle(): String = getPlacardDetailsModel().placard?.name ?: ""

    /**
     * Limits are computed with a first argument of 0 and the opt set's itemId, or 0L when there is
     * no opt set.
     */
    fun getQuantityRules(): QuantityLimit {
        return quantityRulesHelper.computeQuantityLimit(
            0,
            getOptSet()?.itemId ?: 0L
        )
    }

    /**
     * Refreshes the presenter's allergens when its list is empty, then returns a new list of each
     * allergen's copy(). Adding or removing entries in the result therefore leaves the presenter's
     * list as it was.
     */
    fun getSelectableAllergens(): ArrayList<SelectableAllergen> {
        val model = getPlacardDetailsModel()
        if (model.selectableAllergens.isEmpty()) {
            model.refreshAllergens()
        }

        val allergens = getPlacardDetailsModel().selectableAllergens
        return ArrayList(allergens.map { it.copy() })
    }

    fun getOptSet(): OptSet? {
        return getPlacardDetailsModel().resolveOptSet()
    }

    /**
     * True only for a subscription item id, and then only for a user without a subscription or a
     * page opened from the cart.
     */
    fun shouldShowSubscriptionPrice(): Boolean =
        (!subscriberPricingHelper.subscriptionsModel.isSubscribed() || getPlacardDetailsModel().placardSource == PlacardSource.CART) &&
                subscriberPricingHelper.isSubscriptionItemId(getOptSet()?.itemId)

    /**
     * Tells whether the [AllergensButtonView] should be shown.
     *
     * @see [GlobalConfigModel.isEnhancedAllergensEnabled]
     */
    fun isAllergensEnabled(): Boolean =
        globalConfigModel.isEnhancedAllergensEnabled &&
                getPlacardDetailsModel().cartModel.cafeSession.cafe?.hasFeature("allergens") == true

    /**
     * Gives the index of the chosen side in the sorted list. It is 0 when no side is chosen, when
     * the chosen side is not in the list, or when it is unavailable. For example, sorted [A, B, C]
     * with B chosen and available gives 1, and with B unavailable gives 0.
     */
    fun getSelectedSideIndex(): Int {
        val model = getPlacardDetailsModel()
        val sideItems = model.getSortedSideItems()
        val selectedSideItem = model.sideItem

        val selectedItem = sideItems?.find { item ->
            selectedSideItem != null && item.itemId == selectedSideItem.itemId
        }

        return if (selectedItem != null && selectedItem.isAvailable) {
            sideItems.indexOf(selectedItem)
        } else {
            0
        }
    }

    /**
     * True when some component left after filtering out out-of-stock ones is not among the
     * optional components filtered with schedulesAndQuantityRulesModel. A missing draft or
     * stockout empties the first list, so the result is false. A missing scheduleAndStockout
     * empties the second list, so any component in the first list makes it true. The second list
     * is recomputed for each component.
     */
    fun hasMissingComponents(): Boolean {
        val model = getPlacardDetailsModel()
        val customizationState = model.componentDraft
        val stockout = model.stockout

        val requiredComponents = if (customizationState != null && stockout != null) {
            customizationState.filterOutOfStockComponents(
                model.availabilityResolver,
                stockout
            )
        } else {
            ArrayList()
        }

        return requiredComponents.any { component ->
            val components =
                if (getPlacardDetailsModel().componentDraft != null && schedulesAndQuantityRulesModel.scheduleAndStockout != null) {
                    getPlacardDetailsModel().componentDraft?.let {
                        it.filterOptionalComponents(
                            availabilityResolver,
                            schedulesAndQuantityRulesModel.scheduleAndStockout
                        )
                    } ?: emptyList()
                } else {
                    ArrayList()
                }
            !components.contains(component)
        }
    }

    /**
     * Component names with the nulls removed.
     */
    fun getPlacardItems(): List<String> = getPlacardDetailsModel().getComponentNames().filterNotNull()

    /**
     * Ignore-nutrition opt sets get the hidden signal instead of a list; otherwise a null list
     * becomes an empty one.
     */
    override fun onNutritionUpdated(nutrientList: List<Nutrient>?) {
        getOptSet()?.let { optSet ->
            if (optSet.isIgnoreNutrition) {
                nutritionHiddenEvent.emitSignal()
                return
            }
        }
        nutrientsLiveData.k(nutrientList.orEmpty())
    }

    /**
     * Replays a pending retry config to cancelEvents once, then clears it. For a discounted,
     * subscription or EldaVo offer item, dynamic pricing rules are loaded when none are cached,
     * and the action built with id 1 runs in loadRewardsThenPrice's callback. A missing subscriber
     * price counts as zero.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        pendingRetryAction?.let {
            cancelEvents.k(it)
            pendingRetryAction = null
        }
        val priceInfo = if (shouldShowSubscriptionPrice()) {
            val subscriberPrice = subscriberPricingHelper.getOptSetPrice(
                getOptSet(),
                BigDecimal.valueOf(getPlacardDetailsModel().quantity.toLong())
            )
            SubscriberPriceInfo(shouldShowSubscriptionPrice(), subscriberPrice ?: BigDecimal.ZERO)
        } else {
            subscriberPricingHelper.getOptSetPricing(getOptSet(), isEldaVoOffer())
        }
        if (priceInfo.isPriceDiscounted || shouldShowSubscriptionPrice() || isEldaVoOffer()) {
            if (DynamicPricing.currentRules == null) {
                dynamicPricingModel.loadRewardsThenPrice { PdpInvokeAction(this, 1)() }
            }
        }
    }

    /**
     * A failed pricing call falls back to the opt set's own price and hides nutrition.
     */
    override fun onPriceError() {
        refreshPrice()
        nutritionHiddenEvent.emitSignal()
    }

    /**
     * When the "is_product_customizes" preference is off and the current selection is missing or
     * unmodified, the opt set is switched at once and callback is skipped. Otherwise the choice is
     * held as alternateOptSet and callback runs, so any switch is left to callback.
     */
    fun selectOptSet(optSet: OptSet?, callback: () -> Any?) {
        val model = getPlacardDetailsModel()
        if (!model.comboItemHelper.preferences.getBoolean("is_product_customizes", false)) {
            val composition = model.orderSelection
            if (composition == null || !composition.modified) {
                model.setOptSet(optSet)
                return
            }
        }
        model.alternateOptSet = optSet
        callback.invoke()
    }

    fun isAssortment(): Boolean =
        getPlacardDetailsModel().optSet?.menuItemType == MenuItemType.ASSORTMENT

    /**
     * Needs both a non-empty modifier group list in the draft and a placard marked customizable.
     * It decides whether onPriceAndCaloriesUpdated uses the pricing helper's totals, and it drives
     * shouldHideCustomizeButton.
     */
    fun isCustomizable(): Boolean {
        val model = getPlacardDetailsModel()
        val modifierGroups = model.componentDraft?.customizationInformation?.modifierGroups
        return !modifierGroups.isNullOrEmpty() && model.placard?.isCustomizable == true
    }

    /**
     * Compares the globally selected offer item id with the current opt set's itemId.
     */
    fun isEldaVoOffer(): Boolean =
        EldaVoCartOffer.selectedOfferItemId == getOptSet()?.itemId

    /**
     * Selects the combo branches in onAddToOrderClicked and postFormattedPrice.
     */
    fun isYouPickTwoOrMixAndMatch(): Boolean =
        getPlacardDetailsModel().placardSource == PlacardSource.YOU_PICK_TWO ||
                getPlacardDetailsModel().placardSource == PlacardSource.MIX_AND_MATCH

    fun isMixAndMatch(): Boolean =
        getPlacardDetailsModel().placardSource == PlacardSource.MIX_AND_MATCH

    fun isYouPickTwo(): Boolean =
        getPlacardDetailsModel().placardSource == PlacardSource.YOU_PICK_TWO

    /**
     * A null availability counts as unavailable, which stops addToOrder before any cart work.
     */
    fun isProductAvailable(): Boolean =
        getPlacardDetailsModel().availability?.isAvailable == true

    /** Closes the placard: the screen observing [finishEvent] finishes its activity. */
    fun finish() {
        finishEvent.setValue(Unit)
    }

    /** The cart line the placard's current configuration and quantity make. */
    fun getCartItem(): CartItem = getPlacardDetailsModel().let { it.buildCartItem(it.quantity) }

    fun isSignedIn(): Boolean = telnetoAccountManager.isSignedIn()

    /**
     * Combo selections are cleared before the lookup, so they are gone even when no category is
     * available and the method returns early. A null comboOptSetId becomes 0L.
     */
    fun onConversionCtaClicked(conversionCta: ComboConversionCta) {
        comboItemHelper.clearComboSelections()
        val category = menuModel.findFirstAvailableCategory() ?: return
        val data = comboNavigationDataProvider.buildComboNavigationData(
            category.comboId,
            conversionCta.comboOptSetId ?: 0L,
            category.name
        )
        navigationEvent.k(data)
    }

    /**
     * Packs the customizer's extras into one bundle under EXTRA_BUNDLE. The opt set id goes in
     * only when there is an opt set, and visual customizations are on only when the product's
     * ingredientDisplayStyle is "image". Product components go in only when the draft has them,
     * and the modifier group index only when one is given.
     */
    fun openCustomizations(modifierGroupIndex: Int?) {
        isCustomizerOpen.k(true)

        val activityClass = CustomizationsActivity::class.java
        val extras = Bundle()
        getOptSet()?.let {
            extras.putLong("OPT_SET_ID_KEY", it.itemId)
        }
        extras.putBoolean(
            "IS_IGNORE_NUTRITION",
            getOptSet()?.isIgnoreNutrition == true
        )
        extras.putString(
            "ITEM_NAME",
            getPlacardDetailsModel().placard?.name
        )
        val visualCustomizationsEnabled = getPlacardDetailsModel().customizationInformation?.product != null &&
                (getPlacardDetailsModel().customizationInformation?.product?.ingredientDisplayStyle == "image")
        extras.putBoolean(
            "com.telneto.bread.extra.VISUAL_CUSTOMIZATIONS",
            visualCustomizationsEnabled
        )
        val customizationState = getPlacardDetailsModel().componentDraft
        if (customizationState != null && customizationState.productComponents != null) {
            extras.putParcelableArrayList(
                "PRODUCT_COMPONENTS",
                customizationState.toPersistList()
            )
        }
        modifierGroupIndex?.let {
            extras.putInt("MODIFIER_GROUP_INDEX", it)
        }
        val data = NavigationData(
            destination = activityClass,
            extras = mutableMapOf("EXTRA_BUNDLE" to extras)
        )
        navigationEvent.k(data)
    }

    // Members the product page fragment reads under these names.

    /** True when the subscription upsell drawer is to open before the page closes after an add. */
    val lazyCartState = MutableLiveData<Boolean>(false)

    /** A protein add-on that would pass the modifier cap; the customizer listens for it. */
    val modifierCapEvent = EventChannelManager<Variant>(viewModelScope)

    /** The chosen side, as the sides drawer's selection starts out. */
    fun getSelectedSides(): List<SideItem> = listOfNotNull(getPlacardDetailsModel().sideItem)

    /**
     * Both are computed on every read, so they follow later changes to customizability and
     * isFromCart.
     */
    val shouldHideCustomizeButton: Boolean get() = !isCustomizable()
    val shouldShowEditButton: Boolean get() = isFromCart

    /** The out-of-stock dialog's swap action: opens the customizer to pick another ingredient. */
    fun onSwapIngredient() = openCustomizations(null)

    /** The out-of-stock dialog's link: shows the ingredients. */
    fun onLearnMoreIngredients() = ingredientsEvent.trigger()

    /** The unavailable modifier group dialog's action: opens the customizer to choose again. */
    fun onModGroupUnavailableConfirmed() = openCustomizations(null)

    val showNutritionEvent = SingleLiveEvent<Unit>()
    val sidePickerEvent = SingleLiveEvent<PickerEvent>()
    val additionsPickerEvent = SingleLiveEvent<PickerEvent>()
    val inventoryAlertEvent = SingleLiveEvent<String>()
    val actionPaletteEvent = SingleLiveEvent<Boolean>()
    val ingredientsChangedEvent = SingleLiveEvent<Unit>()
    val specialInstructionsEvent = SingleLiveEvent<String>()
    val nutrientListEvent = SingleLiveEvent<List<Nutrient>>()
    val nutritionBadgeEvent = SingleLiveEvent<ProductBadge>()
    val buttonLiveData = SingleLiveEvent<AddButtonState>()
    val priceLabelLiveData = SingleLiveEvent<Float>()
    val errorMessageEvent = SingleLiveEvent<String>()
    val addToCartAnimationEvent = SingleLiveEvent<Unit>()
    val alternateEvent = SingleLiveEvent<Unit>()
    val viewEvents = SingleLiveEvent<PdpViewEvent>()
    val saveBundleEvent = SingleLiveEvent<Bundle>()
    val cartNavigationEvents = SingleLiveEvent<Any>()

    /** The request id the additions picker answers with. */
    val REQUEST_ID_ADDITION = 2001

    /** Whether calories are shown with the product's sides. */
    var isCaloriesEnabled = true

    /** Set on searches that opened the page to customize an item. */
    var isFromMenuSearchCustomize = false

    /** The last state the page asked to keep (see [performAction]). */
    var savedPlacardBundle: Bundle? = null

    /**
     * The page's requests: [presentSignIn] opens sign-in, [showCustomizer] marks the customizer as
     * shown (so a customized item may be added), [cartActionItem] hands on a snackbar's navigation,
     * [placardSaveBundle] keeps the page's state.
     */
    fun performAction(
        presentSignIn: Boolean = false,
        showCustomizer: Boolean = false,
        cartActionItem: Any? = null,
        placardSaveBundle: Bundle? = null
    ) {
        // The four requests are independent, so one call may carry any combination; they are
        // handled in this order.
        if (presentSignIn) {
            navigationEvent.k(NavigationData(destination = com.telneto.bread.account.features.signin.SignInActivity::class.java))
        }
        if (showCustomizer) {
            pendingCustomization = true
        }
        (cartActionItem as? NavigationDataState)?.let { navigationEvent.k(it.data) }
        // A null bundle keeps the one saved before.
        placardSaveBundle?.let { savedPlacardBundle = it }
    }

    /** Clears the customizer flag once its opening was handled. */
    fun toggleCustomizerOpen() {
        // The new value is the opposite of the current one, with null read as false, so each call
        // flips the flag.
        isCustomizerOpen.k(!(isCustomizerOpen.value ?: false))
    }

    fun resetCustomizationOpen() {
        // postValue may be called from any thread, but the value is applied later on the main
        // thread, so a read right after may still see the old value.
        isCustomizerOpen.postValue(false)
    }

    /** The favourite star: the add-favourites screen (or, for a favourite, the removal prompt). */
    fun toggleFavoriteState() {
        // The extra is the cart item built from the configuration and quantity at the time of the
        // tap.
        navigationEvent.k(
            NavigationData(
                destination = com.telneto.bread.views.AddFavoritesActivity::class.java,
                extras = mutableMapOf("CART_ITEM" to getCartItem())
            )
        )
    }

    fun addItemToCart(quantity: Int) {
        // The quantity is stored first because onAddToOrderClicked builds every item from the
        // presenter's quantity.
        getPlacardDetailsModel().quantity = quantity
        onAddToOrderClicked()
    }

    fun onModifierSelected(modifierGroup: ModifierGroup?) {
        // A null group, a missing list, or a group not in the list (indexOf gives -1) all open the
        // customizer with no index.
        val index = modifierGroup?.let { getPlacardDetailsModel().customizationInformation?.modifierGroups?.indexOf(it) }
        openCustomizations(index?.takeIf { it >= 0 })
    }

    /** Opens special instructions seeded with the current values, in the bundle the screen reads and hands back. */
    fun placardSpecialInstructionClick() {
        // The values are read from the presenter at the moment of the tap, so later edits are not
        // in the bundle.
        val specialInstructionsBundle = Bundle().apply {
            putString("PREPARED_FOR", getPlacardDetailsModel().preparedFor)
            putString("SPECIAL_INSTRUCTIONS", getPlacardDetailsModel().specialInstructions)
            putBoolean("ALLERGENS_ENABLED", isAllergensEnabled())
        }
        navigationEvent.k(
            NavigationData(
                destination = com.telneto.bread.views.SpecialInstructionsActivity::class.java,
                extras = mutableMapOf("SPECIAL_INSTRUCTIONS_BUNDLE" to specialInstructionsBundle)
            )
        )
    }

    fun handleTelnetoBackButtonPress() = backEvent.trigger()

    /** The placard fetch still running, if any (this view model loads through coroutines). */
    var fetchTask: RoboAsyncTask<*>? = null

    /** Whoever runs the placard fetch; the page cancels its task when it goes. */
    val loader: PlacardDetailsViewModel get() = this

    /** The listener this page registered with the dynamic pricing rules, removed when it goes. */
    var pricingListener: OrderListener? = null

    /** Builds the footer's price state. */
    val comboConversionHelper = PriceUpdateConverter(this)

    /** Runs the page's [ComponentsModalAction]s: a picked side becomes the item's side, a total is shown as the price. */
    fun getActionRunner(): (ComponentsModalAction) -> Unit = { action ->
        when (action) {
            is ComponentsModalAction.UserSelectedVariant -> {
                // The side is stored before refreshPrice, because onPriceAndCaloriesUpdated reads
                // sideItem for both its calorie text and its price.
                getPlacardDetailsModel().sideItem = action.sideItem
                refreshPrice()
            }
            is ComponentsModalAction.UpdateTotalPrice -> postFormattedPrice(action.totalPrice)
        }
    }
}
