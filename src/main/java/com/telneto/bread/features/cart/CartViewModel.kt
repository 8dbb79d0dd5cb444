/*
 * Backs the cart screen. It fills its dependencies by hand from the app component in init and
 * keeps the screen state in a Compose-observable CartState. Work runs through modalManager as
 * ExecuteParams jobs with success and cancel callbacks, loading events go through loadingManager,
 * and screen changes go through navigationManager. Init also saves the timed offer display time,
 * subscribes to subscription events and checkout amounts, builds the far-away drawer, and starts
 * location updates. onCleared undoes the location updates and the EnforcerProvider registration.
 * Refreshes apply any pending promo code, reload the cart through the repository, then hand off to
 * UpsellCallbackDispatcher with a CartOffersHandler.
 */
package com.telneto.bread.features.cart

import analytics2.CartAnalytics
import analytics2.LoyaltyAnalytics
import analytics2.PointsAnalytics
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.BooleanWrapper
import app.availability.ActivityClassProvider
import app.availability.CartAvailabilityManager
import eventbus.Subscribe
import app.cart.events.CartCoordinator as CartEventBus
import app.cart.upsell.UpsellCallbackDispatcher
import app.cart.utils.CartHelper
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver
import com.telneto.bread.common.models.Attribute
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.TimedOfferModalLastDisplayTime
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardsHelper
import com.telneto.bread.common.models.Reward
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutAmountHolder
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback
import com.telneto.bread.features.CartOffersManager
import com.telneto.bread.features.CartPriceHelper
import com.telneto.bread.features.cart.composables.QuantitySelectorData
import com.telneto.bread.features.cart.timedoffer.SaveDisplayTimeLambda
import com.telneto.bread.features.cart.timedoffer.TimedOfferManager
import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import com.telneto.bread.features.faraway.FarAwayDrawerData
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerState
import com.telneto.bread.egiftcard.GiftCardPurchase
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getGuestLocationData
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.repositories.ComboItemsRepository
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.subscriptions.SubscriptionRepository
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import app.orderui.ComposeUtils
import app.di2.DaggerAppComponent
import di.CartAvailabilityManagerFactory as AppComponentFactory
import app.events2.AppBackgroundEvent
import cart.grouping.CartItemGrouper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.learnmore.LearnMoreModalController
import app.navigation.NavigatorHolder
import app.location.SnackbarStyle
import app.cart.source.PreviousLocation
import java.math.BigDecimal
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Constructor arguments are used in these places: rewards, addMissingItemToRedeemReward and
 * assignRewards go only to TimedOfferManager; applyPendingPromoCode runs at the start of every
 * refreshCart; refreshRewards and continueOrderSubmit are held for callers.
 */
class CartViewModel(
    val rewards: List<Reward>,
    internal val refreshRewards: RewardsFetchRef,
    addMissingItemToRedeemReward: AddMissingItemToRedeemRewardReference,
    assignRewards: AssignRewardsReference,
    internal val applyPendingPromoCode: ApplyPromoCodeReference,
    val continueOrderSubmit: CartActionLambda
) : ViewModel() {

    /**
     * This NetworkManager is bound to viewModelScope, so the jobs it starts end when the view
     * model is cleared. TimedOfferManager and the event bus receive the same instance, so their
     * work shares this scope.
     */
    val modalManager: NetworkManager = NetworkManager(viewModelScope)

    /**
     * Starts with no items, no rewards and no far-away drawer. Changes are made by assigning a
     * copy, as init does for farAwayDrawerData, so Compose sees a new value.
     */
    var uiState: CartState by ComposeUtils.mutableStateOf(
        CartState(items = emptyList(),
            quantitySelectorDrawerData = emptyList(),
            navbarText = StringResource(R.string.empty),
            showRewards = false,
            sidesState = SidesDrawerState(),
            farAwayDrawerData = null)
    )

    val navigationManager = NavigationManager(viewModelScope)

    /**
     * Carries cart events such as ToggleCartSelector and CartErrorState.Instance to the screen.
     */
    val loadingManager = EventChannelManager<CartEvent>(viewModelScope)

    val dialogManager = EventChannelManager<Any>(viewModelScope)

    /**
     * Built from constructor arguments during property initialisation, before init runs, so init
     * can read its timedOffer.
     */
    val timedOfferHelper = TimedOfferManager(rewards, modalManager, addMissingItemToRedeemReward, assignRewards)

    /**
     * Created while the lateinit fields below are still unassigned, because property initialisers
     * run before the init block.
     */
    val dismissCallback: CartCallbacks = CartCallbacks(this, 13)

    @Inject
    lateinit var repository: CartRepository

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var cartSummaryModel: CartSummaryViewModel

    @Inject
    lateinit var cartAnalytics: CartAnalytics

    @Inject
    lateinit var eGiftCardModel: GiftCardPurchase

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var cartPriceHelper: CartPriceHelper

    @Inject
    lateinit var appConfigProvider: CartAvailabilityManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var radarManager: TelnetoRadarReceiver

    @Inject
    lateinit var cartUpdater: OrderScheduleRepository

    @Inject
    lateinit var cartTracker: LoyaltyAnalytics

    @Inject
    lateinit var subscriptionHelper: LearnMoreModalController

    @Inject
    lateinit var eldaVoHelper: CartOffersManager

    @Inject
    lateinit var rewardsHelper: RewardsHelper

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesHelper

    @Inject
    lateinit var dpeOfferHelper: RewardOffers

    @Inject
    lateinit var orderPromoHelper: OrderMenuRepository

    @Inject
    lateinit var cartFeatureFlags: PointsAnalytics

    @Inject
    lateinit var menuRepository: ComboItemsRepository

    @Inject
    lateinit var offerCalculator: CartItemGrouper

    @Inject
    lateinit var checkoutHelper: CheckoutAmountHolder

    @Inject
    lateinit var subscriptionManager: SubscriptionRepository

    /**
     * Set to true only while repository.refreshCart is suspended inside refreshCart.
     */
    var isRefreshing: Boolean = false

    /**
     * onAppBackgroundEvent cancels this job and reloads the cart when items are mid-update.
     */
    var backgroundJob: Job? = null

    /**
     * Set by onCleared and checked by the location success listener, so no updates are requested
     * after clearing.
     */
    private var isCleared = false

    @Inject
    lateinit var dateFormatter: DateFormatter

    /** The cart's stock recheck; canCheckout is true when only sides are stocked out. */
    internal lateinit var productAvailabilityUseCase: CartCheckoutState

    @Inject
    lateinit var locationProvider: LocationProvider

    val eventBus: CartEventBus

    /**
     * Seconds from the guest location config times 1000, for example 30 becomes 30000. It stays 0
     * when the cafe lacks the feature, there is no config, or the threshold is null.
     */
    var drawerAutoDismissMillis: Long = 0

    /** Whether the checkout drawer asks for the CVV prompt; kept in step with its state by [updateShowCvvModal]. */
    var showCvvModal: Boolean by ComposeUtils.mutableStateOf(false)
        private set

    fun updateShowCvvModal(show: Boolean) {
        showCvvModal = show
    }

    /**
     * The component block must run first, because productAvailabilityUseCase, the event bus and
     * every later step read the fields it assigns.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).let {
            repository = it.createCartUseCases()
            cartModel = it.cartModel.get() as OrderCartManager
            cartSummaryModel = it.cartSummaryProvider.get() as CartSummaryViewModel
            cartAnalytics = it.createFlagsUseCase()
            eGiftCardModel = it.createCartSummaryInjector.get() as GiftCardPurchase
            currentCafeModel = it.cartUiModel.get() as CafeSelectionManager
            // Fetches the cart model and summary providers again rather than reusing the fields
            // just assigned.
            cartPriceHelper = CartPriceHelper(it.cartModel.get() as OrderCartManager, it.cartSummaryProvider.get() as CartSummaryViewModel)
            appConfigProvider = AppComponentFactory.create(it.injectorHolder)
            globalConfigModel = it.globalConfigModel.get() as GlobalConfigModel
            radarManager = it.radarManagerProvider.get() as TelnetoRadarReceiver
            cartUpdater = it.menuPricingProvider.get() as OrderScheduleRepository
            cartTracker = it.createOfferAnalytics()
            subscriptionHelper = LearnMoreModalController(it.subscriptionsModel.get() as SubscriptionManager, it.cardAnalytics.get() as ImageLoader)
            eldaVoHelper = it.createFeatureFlags()
            rewardsHelper = RewardsHelper(it.createCartUseCases(), it.cartModel.get() as OrderCartManager)
            sharedPreferencesUtil = it.createSharedPreferencesUtil()
            dpeOfferHelper = it.createRewardsModel()
            orderPromoHelper = it.orderRepository.get() as OrderMenuRepository
            cartFeatureFlags = it.createHomeAnalytics()
            menuRepository = it.comboItemsRepositoryProvider.get() as ComboItemsRepository
            offerCalculator = CartItemGrouper(it.createCartOrderModel())
            checkoutHelper = it.appDelegateProvider.get() as CheckoutAmountHolder
            subscriptionManager = it.subscriptionsProvider.get() as SubscriptionRepository
            // Created directly rather than taken from the component.
            dateFormatter = DateFormatter()
            locationProvider = it.stringUtilsProvider.get() as LocationProvider
        }

        // Needs repository and cartModel, so it can only follow the component block.
        productAvailabilityUseCase = CartCheckoutState(repository, cartModel)
        // Paired with the unregister call in onCleared.
        EnforcerProvider.getInstance().register(this)
        // eventBus is a val, so it must be definitely assigned here. CartEventReference hands this
        // view model to the bus, and the bus shares modalManager.
        eventBus = CartEventBus(CartEventReference(this), modalManager)

        // Remembers when the timed offer modal was last shown before queueing it
        timedOfferHelper.timedOffer?.let {
            // Stores the current epoch millis. apply() writes to preferences asynchronously.
            timedOfferHelper.appUtils.preferences.edit().putLong("LAST_SEEN_TIMED_OFFER_MODAL", DateTime.now().millis).apply()

            // The !! throws a NullPointerException if the formatter returns null for the current
            // time.
            val displayTimeMap = TimedOfferModalLastDisplayTime(listOf(Attribute("sub_tom_1", timedOfferHelper.dateFormatter.getFormattedTimedOfferModalDate(DateTime.now())!!)))

            // Runs the save through modalManager, and only on success invokes ActionCallback with
            // the timed offer helper.
            modalManager.start(ExecuteParams<Unit?>(SaveDisplayTimeLambda(timedOfferHelper, displayTimeMap)::invoke, onSuccess = { ActionCallback(timedOfferHelper, 23)() }))
        }

        viewModelScope.launch {
            // collect does not return while the scope is active. Each emitted event triggers
            // refreshCart with its default arguments.
            subscriptionManager.eventFlow.collect { refreshCart() }
        }

        viewModelScope.launch {
            // collectLatest drops handling of an older emission when a newer one arrives. Only
            // finished (non-loading) amounts that carry an error reach showCartError.
            checkoutHelper.observeAmounts().collectLatest {
                if (!it.isLoading) {
                    val check = it.error
                    if (check != null) {
                        showCartError(check)
                    }
                }
            }
        }

        val currentCafe = currentCafeModel.currentCafe
        // The drawer logic runs only when a current cafe exists and has this feature.
        if (currentCafe != null && currentCafe.hasFeature("prioritize-by-guest-location")) {
            val guestLocationData = globalConfigModel.getGuestLocationData()
            if (guestLocationData != null) {
                drawerAutoDismissMillis = (guestLocationData.drawerAutoDismissThresholdSeconds ?: 0) * 1000L

                var farAwayDrawerData = null as FarAwayDrawerData?

                val whenToMakeDrawer = guestLocationData.whenToMakeDrawer
                val title = whenToMakeDrawer?.title
                val subtitle = whenToMakeDrawer?.subtitle
                val primaryCTA = whenToMakeDrawer?.primaryCTA
                val secondaryCTA = whenToMakeDrawer?.secondaryCTA

                // The drawer needs all four texts. If any is missing, farAwayDrawerData stays null
                // and the state update below clears the drawer.
                if (title != null && subtitle != null && primaryCTA != null && secondaryCTA != null) {
                    val fulfillmentTime = CartHelper.getFulfillmentTime(cartModel)
                    var formattedFulfillmentTime = ""

                    if (fulfillmentTime != null) {
                        // With no fulfillment time, or a null formatting result, the subtitle is
                        // filled with an empty string.
                        formattedFulfillmentTime = dateFormatter.getFormattedFulfillmentTime(fulfillmentTime) ?: ""
                    }

                    val content = subtitle.fillPlaceholders(formattedFulfillmentTime)

                    farAwayDrawerData = FarAwayDrawerData(title, content, primaryCTA, secondaryCTA, false)
                }

                // Reached only when guest location data exists. Otherwise the initial null drawer
                // stays in place.
                uiState = uiState.copy(
                    farAwayDrawerData = farAwayDrawerData
                )
            }
        }

        viewModelScope.launch {
            val locationCallback = locationProvider.locationCallback
            // Asks once for a high-accuracy fix with no cancellation token. The coroutine only
            // starts the Task, and the result arrives in the listener.
            locationProvider.fusedClient.getCurrentLocation(CurrentLocationRequest.Builder().setPriority(Priority.PRIORITY_HIGH_ACCURACY).build(), null)
                .addOnSuccessListener {
                    if (isCleared) return@addOnSuccessListener
                    // Registers repeating updates at a 5000 ms interval on the main looper. It
                    // uses the provider's shared callback, which is the same one onCleared
                    // removes.
                    locationProvider.fusedClient.requestLocationUpdates(
                        LocationRequest.Builder(5000L).build(),
                        locationCallback,
                        Looper.getMainLooper()
                    )
                }
        }
    }

    /**
     * Clears the cart before leaving. NEW_TASK with CLEAR_TASK drops the existing back stack under
     * Home.
     */
    fun navigateToHome() {
        cartModel.clearCart()
        NavigatorHolder.navigator as ActivityClassProvider
        NavigationData(HomeActivity::class.java, FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
            .also(navigationManager::navigateToPage)
    }

    /**
     * Runs on the main dispatcher. The sweet-deal check happens before refreshCart, which launches
     * its own coroutine, so the refresh finishes later.
     */
    fun reloadCart() {
        viewModelScope.launch(Dispatchers.Main) {
            applyMakeItASweetDeal()
            refreshCart()
        }
    }

    /** The delivery address's first line, or null when the order has none. */
    fun getPrimaryAddressFromAccount(): String? = cartModel.deliveryAddress?.address1

    /** True when the signed-in account holds a phone number for order texts. */
    fun hasPhoneNumber(): Boolean =
        !(TelnetoApp.getAppComponent() as DaggerAppComponent).accountSessionProvider.get().phoneNumber().isNullOrBlank()

    /**
     * Does nothing when there is no cart. Otherwise it runs FetchCartLambda through modalManager
     * with CartCallbacks 14 and 15 as the callback and onCancel handlers.
     */
    fun showCartWarning() {
        if (cartModel.hasCart) {
            val callback = CartCallbacks(this, 14)
            val onCancel = CartCallbacks(this, 15)
            modalManager.start(ExecuteParams<Any?>(FetchCartLambda(this)::invoke, callback, onCancel, {}, 1))
        }
    }

    fun navigateToConfirmCafe(orderType: OrderType?) {
        // Falls back to an empty Cafe when none is selected, so the extras always carry a cafe.
        val cafe = currentCafeModel.cafe ?: Cafe()
        val store = mutableMapOf("com.telneto.bread.extra.CAFE" to cafe)
        val extras = mutableMapOf<String, Any?>(
            "com.telneto.bread.order.extra.type" to orderType,
            "CONFIRM_CAFE_PREVIOUS_LOCATION" to PreviousLocation.CART,
            "FROM_CART_SUMMARY" to true,
            "OPEN_CHECKOUT" to true
        )

        // Merges the cafe map into the extras, and ConfirmCafe is told to open checkout
        // afterwards.
        NavigationData(ConfirmCafe::class.java, extras = extras + store)
            .also(navigationManager::navigateToPage)
    }

    fun navigateToMenu() {
        // CLEAR_TOP with NEW_TASK reuses an existing menu activity and drops screens above it.
        NavigationData(MenuCategoryActivity::class.java, FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
            .also(navigationManager::navigateToPage)
    }

    /**
     * Acts only when the data and its item set are present and the chosen value differs from the
     * set's quantity. Either way, the selector is closed at the end.
     */
    fun updateItemQuantity(quantitySelectorData: QuantitySelectorData?, programmatic: Boolean) {
        val set: CartItemSet? = quantitySelectorData?.cartItemSet
        if (quantitySelectorData != null && set != null && set.quantity != quantitySelectorData.value) {
            val item = set.firstItem
            // Amount is the chosen quantity times the first item's amount, or times 1 when there
            // is no item. For example, quantity 3 with a 25 item amount gives 75.
            val amount: BigDecimal = quantitySelectorData.value.let(::BigDecimal) * (item?.amount ?: BigDecimal(1))
            val isAmountAllowed = eGiftCardModel.isAmountAllowed(amount)
            // Only an eGift card whose total is not allowed is blocked. Every other item goes to
            // AddCartItemLambda, with CartCallbacks 1 and CartClickHandler 8 passed as further
            // handlers.
            if (!(item?.isEGiftCard == true && !isAmountAllowed)) {
                modalManager.start(ExecuteParams<Any?>(
                    AddCartItemLambda(item, this, set, quantitySelectorData)::invoke,
                    androidx.compose.foundation.text.selection.a_2(this, programmatic, quantitySelectorData, set, 3),
                    CartCallbacks(this, 1),
                    CartClickHandler(this, 8)
                ))
            } else {
                val catalog = eGiftCardModel.catalog
                // The limit shown in the message is the catalog's max order amount, or 500 when
                // the catalog or its limit is null, formatted as whole dollars.
                val formattedMaxAmount = PriceFormatter.formatWholeDollars(BigDecimal.valueOf((catalog?.maxOrderAmount ?: 500).toLong()))
                ModalController.show(ModalData(
                    title = StringResource(R.string.invalid_amount),
                    description = MarkdownText2(StringResource(R.string.invalid_amount_message, formattedMaxAmount)),
                    acceptButton = Action(StringResource(R.string.okay))
                ))
            }
        }

        // Sent on every call, including when nothing changed or the amount was rejected.
        loadingManager.send(ToggleCartSelector(false))
    }

    /**
     * Checks are made in this order: gift-card error keys first, then a cart reset, then
     * everything else. A null error has a null key, so it skips the key checks and reaches the
     * generic modal.
     */
    fun showCartError(
        error: TelnetoException?
    ) {
        // These two gift-card cases show their modal and return here.
        when (error?.errorKey) {
            "cart.validation.giftcardsunavailable" -> {
                // Mixed carts get the unavailable message, and other carts get the validation
                // message.
                val message = if (CartHelper.hasMixedCartItems(cartModel)) {
                    StringResource(R.string.gift_cards_unavailable)
                } else {
                    StringResource(R.string.gift_card_validation_error)
                }
                return ModalController.show(ModalData(
                    title = StringResource(R.string.were_sorry),
                    description = PlainText(message),
                    acceptButton = Action(StringResource(R.string.okay), action = CartClickHandler(this, 6))
                ))
            }
            "api.egiftcard.validation.error", "cart.gcs.error" -> {
                return ModalController.show(ModalData(
                    title = StringResource(R.string.were_sorry),
                    description = PlainText(StringResource(R.string.gift_card_validation_error)),
                    acceptButton = Action(StringResource(R.string.okay))
                ))
            }
        }

        // Receives the error response, which is null when the error is null. Its modal cannot be
        // dismissed by tapping outside and clears the cart before going home.
        if (cartSummaryModel.cartResetCheck.isCartResetRequired(error?.errorResponse)) {
            return ModalController.show(ModalData(
                title = StringResource("Your cart has expired."),
                acceptButton = Action(StringResource(R.string.okay), action = ClearCartAndNavigateHomeRef(this)),
                cancelOnOutsideTap = false
            ))
        }

        // The value of this when is passed to ModalController.show after it.
        when (error?.errorKey) {
            "cart.validation.giftcardsunavailable" -> {
                ModalData(
                    title = StringResource(R.string.were_sorry),
                    description = PlainText(
                        if (CartHelper.hasMixedCartItems(cartModel)) {
                            StringResource(R.string.gift_cards_unavailable)
                        } else {
                            StringResource(R.string.gift_card_validation_error)
                        }
                    ),
                    acceptButton = Action(StringResource(R.string.okay), action = CartClickHandler(this, 1))
                )
                return
            }
            "api.egiftcard.validation.error", "cart.gcs.error" -> {
                ModalData(
                    title = StringResource(R.string.were_sorry),
                    description = PlainText(StringResource(R.string.gift_card_validation_error)),
                    acceptButton = Action(StringResource(R.string.okay))
                ).also(ModalController::show)
                return
            }
            else -> {
                // A string id above 0 wins, then a non-empty display string. If neither applies,
                // the modal has no description.
                val stringRes = error?.run { if (displayStringId > 0) StringResource(displayStringId) else displayString?.takeIf { it.isNotEmpty() }?.let(::StringResource) }
                ModalData(
                    title = StringResource(R.string.generic_error_with_retry),
                    description = stringRes?.let(::PlainText),
                    acceptButton = Action(StringResource(R.string.okay))
                )
            }
        }.also(ModalController::show)
    }

    fun showUnavailableItemsSnackbar() {
        // Its Remove action is wired to RemoveUnavailableItemsRef for this view model.
        SnackbarManager.sendSnackbar(
            SnackbarData2(
                text = StringResource(R.string.unavailable_items_snackbar_message),
                color = SnackbarStyle.DARK,
                paddingValues = SnackbarManager.paddingValues,
                action = com.telneto.bread.common.composables.managers.Action(StringResource(R.string.remove), RemoveUnavailableItemsRef(this@CartViewModel))
            )
        )
    }

    /**
     * isCleared is set first, so a location success arriving later does not register new updates.
     */
    override fun onCleared() {
        isCleared = true
        locationProvider.fusedClient.removeLocationUpdates(locationProvider.locationCallback)
        EnforcerProvider.getInstance().unregister(this)
    }

    /**
     * applyPendingPromoCode runs synchronously before the coroutine starts. The handoff to
     * UpsellCallbackDispatcher happens only after the repository refresh returns.
     */
    fun refreshCart(showError: Boolean = false, showSpinner: Boolean = false) {
        applyPendingPromoCode.invoke()
        viewModelScope.launch {
            isRefreshing = true
            repository.refreshCart()
            isRefreshing = false
            // The refreshed cart goes through the cart rows builder, whose rows CartOffersHandler puts on the screen.
            UpsellCallbackDispatcher(12, eventBus, CartOffersHandler(this@CartViewModel, true, 1))(null)
        }
    }

    /**
     * An explicit code overrides the configured rule code. With no rule code, or no offer items
     * for it (null or empty), nothing changes.
     */
    fun applyMakeItASweetDeal(code: String? = null) {
        val ruleCode = code ?: globalConfigModel.makeItASweetDealRuleCode()
        if (ruleCode != null) {
            val items = dpeOfferHelper.getOfferItemsForRule(ruleCode)
            if (items?.isEmpty() == false) {
                // Shared by every CartViewModel through the companion object.
                promoCodeApplied = true
                loadingManager.send(CartErrorState.Instance)
            }
        }
    }

    @Subscribe
    fun onAddToOrderEvent(addToOrderEvent: BooleanWrapper) {
        refreshCart(showSpinner = true)
    }

    @Subscribe
    fun onAppBackgroundEvent(event: AppBackgroundEvent?) {
        if (cartModel.isUpdatingItems && backgroundJob != null) {
            val job = backgroundJob
            job?.cancel()
            reloadCart()
        }
    }

    companion object {
        /**
         * One flag for all instances. In this class, only applyMakeItASweetDeal assigns it.
         */
        internal var promoCodeApplied = false
        /**
         * Needs no instance. The action may be null.
         */
        fun showOrderUpdatedSnackbar(action: com.telneto.bread.common.composables.managers.Action?) {
            SnackbarManager.showMessageWithAction(StringResource(R.string.cart_summary_order_updated), action)
        }
    }
}
