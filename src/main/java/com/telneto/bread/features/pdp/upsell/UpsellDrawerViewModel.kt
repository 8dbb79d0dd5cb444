/*
 * Backs the upsell drawer by holding the product-id, item and selection state, loading product
 * cards and handling the dismiss button. Every injected field is filled in init directly from the
 * app component, so each one is set once the constructor returns. Loading copies ids from the
 * display helper, then hands LoadUpsellProductsLambda to the network manager, whose success and
 * error paths both end at the same UpsellDrawerAction.
 */
package com.telneto.bread.features.pdp.upsell

import analytics2.DeepLinkAnalytics
import analytics2.ReceiptAnalytics
import androidx.compose.runtime.mutableStateOf
import app.availability.QuantityLimitCalculator
import app.cart.ui.AddToCartState
import app.pricing.ProductPriceFormatter
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda
import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.CartOfferPricing
import app.di2.DaggerAppComponent
import javax.inject.Inject
import scope.AppCoroutineScope

class UpsellDrawerViewModel(
    val coroutineScope: AppCoroutineScope,
    val networkManager: NetworkManager,
    val eventChannel: EventChannelManager<Any>,
    val navigationChannel: NavigationManager,
) {
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var cartSummaryModel: CartSummaryViewModel

    @Inject
    lateinit var cartHelper: PriceFormatter

    @Inject
    lateinit var serviceHelper: CartRepository

    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository

    @Inject
    lateinit var subscriberPricingHelper: CartOfferPricing

    @Inject
    lateinit var upsellDrawerDisplayHelper: UpsellDrawerDisplayHelper

    @Inject
    lateinit var analyticsHelper: DeepLinkAnalytics

    @Inject
    lateinit var upsellAnalytics: ReceiptAnalytics

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesHelper

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var modelProvider: QuantityLimitCalculator

    @Inject
    lateinit var priceFormattingHelper: ProductPriceFormatter

    init {
        // The cast throws ClassCastException if the app component is any other type, so
        // construction fails before any field is set.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        imageLoader = appComponent.cardAnalytics.get()
        cartSummaryModel = appComponent.cartSummaryProvider.get()
        // Unlike the other fields, this formatter is created fresh instead of coming from the
        // component.
        cartHelper = PriceFormatter()
        serviceHelper = appComponent.createCartUseCases()
        schedulesAndQuantityRulesModel = appComponent.menuPricingProvider.get()
        subscriberPricingHelper = appComponent.createCartModelFromChain()
        upsellDrawerDisplayHelper = appComponent.upsellDrawerDisplayHelperProvider.get()
        analyticsHelper = DeepLinkAnalytics(appComponent.analyticsTrackerProvider.get())
        upsellAnalytics = ReceiptAnalytics(appComponent.analyticsTrackerProvider.get())
        sharedPreferencesUtil = appComponent.createSharedPreferencesUtil()
        currentCafeModel = appComponent.cartUiModel.get()
        modelProvider = appComponent.createPromoModel()
        priceFormattingHelper = appComponent.createMenuGridModel()
    }

    /**
     * Starts as an empty mutable list but is exposed through the read-only List type.
     */
    var upsellItems: List<AddToCartState> = mutableListOf()

    /**
     * Holds the ids that LoadUpsellProductsLambda turns into cards; it stays empty until
     * loadUpsellProducts copies them in.
     */
    val upsellProductsState = mutableStateOf<List<Long>>(emptyList())

    val selectedItemState = mutableStateOf<PdpUpsellData?>(null)

    /**
     * Built once per view model and bound to it, unlike the onLoaded action that each load
     * creates.
     */
    val onCartChanged = UpsellDrawerAction(this, 0)

    // Remembers the dismissal in shared preferences, tracks it and navigates back
    fun handleDismissCtaPress() {
        // The inner apply is Kotlin's scope function for the edits; the outer one is the editor's
        // apply, which saves asynchronously.
        sharedPreferencesUtil.preferences.edit().apply {
            putBoolean("HAS_DISMISSED_UPSELL_DRAWER", true)
        }.apply()
        val upsellEvent = upsellDrawerDisplayHelper.upsellDrawerFeatureFlag?.programName ?: ""
        val upsellFunnelData =
            mapOf("cd.appDrawerName" to upsellEvent)
        // For a program named Summer, the event is "Summer Drawer Dismiss", with cd.appDrawerName
        // set to Summer.
        val upsellEventName = "$upsellEvent Drawer Dismiss"
        upsellAnalytics.analytics.sendEvent(upsellEventName, upsellFunnelData)
        // Navigation comes last, after the flag is queued for saving and the event is sent.
        navigationChannel.navigateToPrimary()
    }

    fun loadUpsellProducts() {
        // Must run before the request starts, because the lambda reads this state; a null value
        // from the helper becomes an empty list.
        upsellProductsState.value = upsellDrawerDisplayHelper.upsellDrawerState.value ?: emptyList()
        val onLoaded = UpsellDrawerAction(this, 1)
        // The same onLoaded action receives both the success dispatch and the error callback.
        networkManager.start(
            ExecuteParams(
                request = LoadUpsellProductsLambda(this),
                onSuccess = SwitchDispatchLambda(
                    17,
                    this,
                    onLoaded,
                ),
                onError = DispatchingCallback(
                    onLoaded,
                    20,
                )::invoke,
            ),
        )
    }
}
