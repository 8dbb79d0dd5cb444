/*
 * Drives the bakery upsell drawer: it takes its collaborators from the app component and exposes a
 * StateFlow of UpsellDrawerState whose callbacks send adds, customisation, product details and
 * results through a MenuItemController and NavigationManager. onResume runs from the lifecycle
 * hook and when the drawer becomes visible; it rebuilds the header from the sweet deal
 * merchandising config and queues two item loaders on a NetworkManager. The add callback, its
 * finalizer and loadingIndicator share the isAdding flag, so only one add runs at a time.
 * loadOfferItems runs only the offer loader and copies its results into the state's items.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.n2_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartOffers
import com.telneto.bread.common.models.EligibleOffer
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback
import com.telneto.bread.features.menu.MenuItemController
import app.cart.ui.DrawerData as DrawerData2
import app.cart.ui.SubHeader
import app.location.SnackbarStyle
import analytics2.ScreenTrackingOverrides as AnalyticsOverrides
import app.di2.DaggerAppComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/**
 * ViewModel for the bakery upsell drawer that also observes a lifecycle, so it refreshes on
 * resume. The offer comes from the saved state under "EldaVoData" and may be absent.
 */
class BakeryUpsellViewModel(savedStateHandle: SavedStateHandle) :
    ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Each lateinit dependency here is assigned in the init block from the app component; reading
     * one before that block runs throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cartSummaryRepository: com.telneto.bread.features.cartsummary.CartSummaryViewModel

    @Inject
    lateinit var cartRepository: com.telneto.bread.features.cart.CartRepository

    @Inject
    lateinit var imageLoader: com.telneto.bread.common.utils.ImageLoader

    /**
     * Set when an add starts and cleared by addFinalize or by loadingIndicator's hide callback;
     * while true, onAddItemToCart ignores further taps.
     */
    private var isAdding = false

    /** The drawer's add in progress: hiding it lets the next add start (the request's spinner is the network manager's). */
    val loadingIndicator = LoadingIndicator { isAdding = false }

    @Inject
    lateinit var moneyFormatter: com.telneto.bread.common.utils.PriceFormatter

    @Inject
    lateinit var dpeOfferHelper: com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers

    @Inject
    lateinit var potentialPriceCalculator: com.telneto.bread.order.model.PotentialPriceCalculator

    @Inject
    lateinit var cartOffersManager: com.telneto.bread.features.CartOffersManager

    @Inject
    lateinit var quantityLimitCalculator: app.availability.QuantityLimitCalculator

    @Inject
    lateinit var globalConfigModel: com.telneto.bread.network.utils.GlobalConfigModel


    /**
     * Must stay above quantityLabel and uiState, which read these dependencies while they are
     * initialised, because Kotlin runs property initialisers and init blocks in declaration order.
     */
    init {
        val daggerAppComponent = com.telneto.bread.TelnetoApp.getAppComponent() as DaggerAppComponent

        cartSummaryRepository = daggerAppComponent.cartSummaryViewModelProvider.get()
        cartRepository = daggerAppComponent.createCartUseCases()

        imageLoader = daggerAppComponent.imageLoaderProvider.get()
        // The formatter is constructed directly, not taken from the component.
        moneyFormatter = com.telneto.bread.common.utils.PriceFormatter()

        potentialPriceCalculator = daggerAppComponent.createCartModelInstance()
        cartOffersManager = daggerAppComponent.createFeatureFlags()
        quantityLimitCalculator = daggerAppComponent.createPromoModel()
        dpeOfferHelper = daggerAppComponent.createRewardsModel()
        globalConfigModel = daggerAppComponent.globalConfigModelProvider.get()
    }

    var eligibleOffers = emptyList<EligibleOffer>()

    /** The feast offer's products still addable, as BakeryUpsellItemsLoader last delivered them. */
    var cartItems: List<com.telneto.bread.features.menu.productgrid.ProductGridItem> = emptyList()

    /** The upsell products still addable, as the drawer's item loader last delivered them. */
    var upsellProducts: List<com.telneto.bread.features.menu.productgrid.ProductGridItem> = emptyList()
    var cartOffers = emptyList<CartOffers>()

    /**
     * Null when the saved state holds nothing under this key, so every use below goes through safe
     * calls.
     */
    val feastOffer = savedStateHandle.get<CartOffers.PricingRuleMappings.Offer>(
        "EldaVoData"
    )
    /**
     * Both managers and the controller receive viewModelScope, so coroutines launched in that
     * scope end when the ViewModel is cleared.
     */
    val messageQueue = com.telneto.bread.common.composables.managers.NetworkManager(viewModelScope)
    val cartRefresher = NavigationManager(viewModelScope)
    val productGridController = MenuItemController(
        viewModelScope,
        cartRefresher,
        com.telneto.bread.common.composables.managers.EventChannelManager<Any>(viewModelScope).apply {
            // Events sent on the controller's channel are collected by a
            // BakeryUpsellDrawerCallback bound to this ViewModel.
            collect(BakeryUpsellDrawerCallback(this@BakeryUpsellViewModel, 2))
        }
    )


    /**
     * The screen name joins drawerTitle and actionCode with " - "; without a feastOffer both parts
     * render as null, while the drawer name falls back to BakeryUpsellDrawer.
     */
    val analytics = AnalyticsOverrides(
        screenName = "${feastOffer?.drawerTitle} - ${feastOffer?.actionCode}",
        screenSection = "Cart Offers",
        additionalContextData = mapOf(
            "cd.appDrawerName" to (feastOffer?.drawerTitle ?: "BakeryUpsellDrawer")
        )
    )
    /**
     * Initial label, computed with the dependencies that the init block has already set.
     */
    var quantityLabel: MutableState<StringResource?> = mutableStateOf(buildQuantityLabel())
    val uiState = MutableStateFlow(
        UpsellDrawerState(
            items = emptyList(),
            data = null,
            // True when an item in the cart already carries the sweet deal pricing rule
            isOfferApplied = dpeOfferHelper.cartModel.cart?.items
                ?.flatMap { it.pricingRules }
                ?.any { it.ruleName == (dpeOfferHelper.globalConfigModel.makeItASweetDealRuleCode() ?: "") }
                ?: false,
            navigationChannel = cartRefresher,
            onAddItemToCart = { productGridItem ->
                if (!isAdding) {
                    // Set before addToCart so that a second tap while this add is in flight is
                    // dropped.
                    isAdding = true
                    productGridController.addToCart(
                        item = productGridItem,
                        addFinalize = {
                            updateUiState()
                            isAdding = false
                        },
                    )
                }
            },
            onCustomizeCtaPress = { productGridItem ->
                productGridController.openCustomize(productGridItem, false)
            },
            onProductPress = { productGridItem ->
                productGridController.openProductDetails(productGridItem)
            },
            onActivityResult = { result ->
                when (result.resultCode) {
                    // Only this result code is handled; every other code is ignored.
                    100000322 -> {
                        cartRefresher.goBack()
                    }
                }
            },
            shouldDismissAfterAdd = ActionCallback(this, 13),
            onComplete = {
                val cartSuccessSnackBar = globalConfigModel.getMerchandisingOffersContent()?.cartSuccessSnackBar
                val offerInfo = cartSuccessSnackBar?.get(globalConfigModel.makeItASweetDealRuleCode())
                SnackbarManager.sendSnackbar(
                    SnackbarData2(
                        text  = StringResource(offerInfo?.displayText),
                        color = SnackbarStyle.LIGHT,
                    )
                )
            },
            onDrawerBecomesVisible = {
                onResume()
            }
        )
    )

    /**
     * Read-only view for observers; all writes go through uiState.update.
     */
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Rebuilds the header from the sweet deal card content, falling back to string resources for
     * headline and body, and recomputes the quantity label before publishing both.
     */
    fun updateUiState() {
        val contentData = getCardContent()
        val headline = contentData?.headline?.let {
            StringResource(it)
        } ?: StringResource(R.string.featured_upsell_title)
        val message = contentData?.bodyText?.let {
            StringResource(it)
        } ?: StringResource(R.string.your_special_items)
        val payload = SubHeader(message, 0)
        // No image when the card content or its imageKey is missing; otherwise the uri joins the
        // key with the loader's static merchandising base and a .png suffix.
        val imageDetails = contentData?.imageKey?.let { imageKey ->
            AsyncImageData(
                uri = com.telneto.bread.common.utils.ImageLoader.buildUri(
                    imageKey,
                    imageLoader.staticMerchandisingUri,
                    ".png"
                ),
                contentDescription = "Make it a Sweet Deal",
            )
        }
        // A new MutableState on each call, so holders of the previous one keep the old label; this
        // same object is passed on as quantityLimitMessage.
        quantityLabel = mutableStateOf(buildQuantityLabel())
        // Replaces only data; items and every callback keep their current values.
        uiState.update {
            it.copy(
                data = DrawerData2(title = headline, subHeader = payload, quantityLimitMessage = quantityLabel as n2_2<*>, imageData = imageDetails)
            )
        }
    }

    /**
     * Looks up the drawer card keyed by the sweet deal rule code; returns null when the
     * merchandising content, its drawerModal map or that entry is absent.
     */
    private fun getCardContent(): GlobalConfig.MerchandisingOffersContent.CardContent? {
        return globalConfigModel.getMerchandisingOffersContent()?.drawerModal?.get(
            globalConfigModel.makeItASweetDealRuleCode()
        )
    }

    /**
     * Gives a label only when the card has a limit message and more than one unit is available:
     * cartAvailableQty 3 yields the message formatted with 3, while 1, or no eligible offer
     * (defaulting to 1), yields null.
     */
    private fun buildQuantityLabel(): StringResource? {
        return getCardContent()?.availableQtyLimitMessage?.let { availableQtyLimitMessage ->
            val availableQuantity = dpeOfferHelper
                    .findEligibleOffer(globalConfigModel.makeItASweetDealRuleCode() ?: "")
                    ?.cartAvailableQty ?: 1
            if (availableQuantity > 1) {
                StringResource(availableQtyLimitMessage, availableQuantity)
            } else {
                null
            }
        }
    }


    /**
     * Refreshes the header synchronously, then queues the offer loader and the DPE loader, each
     * with its own success and error callbacks.
     */
    fun onResume() {
        updateUiState()
        messageQueue.start(
            ExecuteParams<List<Any?>?>(
                request = BakeryUpsellItemsLoader(this)::invoke,
                onSuccess = BakeryUpsellDrawerCallback(this, 0),
                onError = { UpsellDrawerCallbacks(0)(it) }
            )
        )
        messageQueue.start(
            ExecuteParams<List<Any?>?>(
                request = DpeUpsellItemsLoader(this)::invoke,
                onSuccess = BakeryUpsellDrawerCallback(this, 1),
                onError = { UpsellDrawerCallbacks(1)(it) }
            )
        )
    }

    /**
     * Loads the feast offer's items (BakeryUpsellItemsLoader) into the state the screen draws, with
     * the drawer's header, then runs [onLoaded] whatever the result.
     */
    fun loadOfferItems(onLoaded: () -> Unit) {
        // The header is refreshed before the request is queued, so the drawer shows a title while
        // items load.
        updateUiState()
        // On success the callback runs first, so the cartItems copied into the state next reflect
        // this load; onLoaded runs through onFinally on both success and error.
        messageQueue.start(
            ExecuteParams<List<Any?>?>(
                request = BakeryUpsellItemsLoader(this)::invoke,
                onSuccess = { items ->
                    BakeryUpsellDrawerCallback(this, 0)(items)
                    uiState.update { it.copy(items = cartItems) }
                },
                onError = { UpsellDrawerCallbacks(0)(it) },
                onFinally = onLoaded
            )
        )
    }

    /**
     * Delegates to the no-argument onResume, so registering this ViewModel as a lifecycle observer
     * refreshes the drawer on every resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onResume()
    }
}
