/*
 * Turns an incoming deep-link Uri into a navigation result for the caller. parseDeepLinkUri picks
 * the routing path, using the host when the path is empty or "/", reports the link's campaign
 * values to analytics and returns ParsedUriData. handleDeepLink matches that path, or an "overlay"
 * query parameter, against exact routes and then substring rules, and passes a SnackbarResult to
 * the finish callback. Simple routes answer at once; the offer, self-serve, in-cafe, contactless,
 * optset, category, subscription and open-in-app routes answer later from coroutines, network
 * callbacks or fetch tasks. init fills every @Inject field from the app component itself, and
 * subscription fields are written before each fetch so its callback sees the current link's
 * values.
 */
package com.telneto.bread.features.deeplink

import app.auth2.AuthManager
import analytics2.AnalyticsTracker
import analytics2.ScreenSource
import analytics2.StoreLocatorAnalytics
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.animation.core.a2_2
import androidx.compose.animation.core.b3_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.account.otp.OTPConfirmationActivity
import com.telneto.bread.account.views.NeedHelpActivity
import com.telneto.bread.account.views.ReauthActivity
import com.telneto.bread.account.views.RegistrationActivity
import com.telneto.bread.account.views.SignUpActivity
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowPointsWorkActivity
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningActivity
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.containsAnyOf as containsAny
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.displayName
import com.telneto.bread.common.utils.DialogContent
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.common.utils.StringUtils as StringUtils2
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks
import com.telneto.bread.features.cart.composables.CarouselLambda
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda
import com.telneto.bread.features.deeplink.handlers.CafeAvailabilityHandler
import com.telneto.bread.features.deeplink.handlers.CafeAvailabilityLambda
import com.telneto.bread.features.deeplink.offers.OffersRepository
import com.telneto.bread.features.deeplink.offers.usecase.AddOfferToCartFlow
import com.telneto.bread.features.deeplink.offers.usecase.OffersUseCase
import com.telneto.bread.features.deeplink.usecase.CafeCartDependencies
import com.telneto.bread.features.deeplink.usecase.CafeOrderTypeResult
import com.telneto.bread.features.deeplink.usecase.CafeOrderTypesUseCase
import com.telneto.bread.features.deeplink.usecase.DeeplinkCategoryResolver
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.menu.ComboNavigationHelper
import com.telneto.bread.features.profile.views.ProfileActivity
import com.telneto.bread.features.recentsandfavorites.NewRecentsAndFavoritesActivity
import com.telneto.bread.features.resetpassword.ResetPasswordActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.fetchtasks.MenuReloadFetchTask
import com.telneto.bread.fetchtasks.SubCategoriesRetryFetchTask
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.services.OffersService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.isNewRegistrationEnabled
import com.telneto.bread.network.utils.useOTPForgotPasswordEnablementFlow
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.PendingOrderStore
import com.telneto.bread.order.repository.CafeLookupRepository
import com.telneto.bread.subscriptions.CallbackDispatcher
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.subscriptions.SubscriptionRepository2
import com.telneto.bread.views.DeliveryInitiationActivity
import com.telneto.bread.views.accounthub.AccountHubActivity
import com.telneto.bread.views.composables.getQueryParam
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.notifications.NotificationsActivity
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import scope.AppCoroutineScope
import app.di2.DaggerAppComponent as AppComponent
import cartextensions.hasCafeSelected
import kotlin.jvm.internal.Ref
import com.telneto.bread.common.error.TelnetoException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.Request
import okhttp3.Response
import app.cart.upsell.TargetFeatureFlags
import java.util.LinkedHashMap
import java.util.Locale
import javax.inject.Inject

/**
 * Handles incoming deep links and routes them to the right screen.
 */
class DeepLinkHandler(val scope: AppCoroutineScope) {

    // --- Dependencies ---

    val repo = NetworkManager(scope)

    /**
     * Cart state; finalCartBlock and cartStartBlock branch on whether it already has a cafe
     * selected.
     */
    @Inject
    lateinit var cartModel: OrderCartManager

    /**
     * Account state; requireAccountAction checks sign-in and recent authentication, and
     * registrationBlock skips signed-in users.
     */
    @Inject
    lateinit var telnetoAccountManager: AuthManager

    /**
     * Wrapper around the analytics tracker; finishParse sends the "Deep Link Received" event
     * through its analytics property.
     */
    @Inject
    lateinit var deepLinkAnalytics: StoreLocatorAnalytics

    /**
     * Used only by parseDeepLinkUri to test whether the raw path is empty.
     */
    @Inject
    lateinit var stringUtils: StringUtils2

    /**
     * Feeds AddOfferToCartFlow in the "/initiateoffer" route, together with the offer id and the
     * parsed cafe id.
     */
    @Inject
    lateinit var getOffersFromIdUseCase: OffersUseCase

    /**
     * The contactless route reads a cached cafe from its cartRepository and falls back to a search
     * through its programRepository.
     */
    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository2

    /**
     * Shared subscription state: ref, fromDeepLink, promoCode and linkId are written here before
     * fetchSubscriptions runs, so the fetch callback reads the values of the link being handled.
     */
    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var cafeSelectionManager: CafeSelectionManager

    @Inject
    lateinit var categoryResolver: DeeplinkCategoryResolver

    /**
     * Its load(cafeId) flow drives the "/initiateselfserveflow" route.
     */
    @Inject
    lateinit var startOrderForSelfServeUseCase: CafeCartDependencies

    /**
     * Feature flags that pick between the OTP and reset-password screens and between the two
     * sign-up screens.
     */
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var cafeOrderTypesUseCase: CafeOrderTypesUseCase

    /**
     * Carries its own config model and its own CafeOrderTypesUseCase; the in-cafe ordering route
     * reads the cashier flag from this handler's config rather than from globalConfigModel.
     */
    @Inject
    lateinit var inCafeOrderingDeeplinkHandler: CafeAvailabilityHandler

    /**
     * Source of the subscription webview flag; init registers a callback on it.
     */
    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    /**
     * registrationBlock writes the OPT_INTO_POINTS preference through it.
     */
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var comboHelper: ComboNavigationHelper

    // --- State ---

    var pendingRetryTask: SubCategoriesRetryFetchTask? = null
    var shouldOpenSubscriptionsManagement = false

    /** Whether subscription screens open as the web flow (the Target flag, set once it has loaded). */
    var subscriptionWebviewEnabled = false

    /**
     * Each provider result is cast to a concrete type, so a binding of another type fails here
     * with a ClassCastException when the handler is constructed. targetServiceModel must be
     * assigned before the last statement uses it.
     */
    init {
        val comp = TelnetoApp.getAppComponent() as AppComponent

        cartModel = comp.cartModelProvider.get() as OrderCartManager
        telnetoAccountManager = comp.telnetoAccountManagerProvider.get() as AuthManager
        // The tracker is wrapped here rather than taken from a provider, so each handler holds its
        // own wrapper.
        deepLinkAnalytics = StoreLocatorAnalytics(comp.analyticsTrackerProvider.get() as AnalyticsTracker)
        stringUtils = StringUtils2()

        // The offers use case is built from a new OffersRepository plus menu, cafe lookup, cafe
        // and cart dependencies; the cart comes from a separate provider call, not from the
        // cartModel field.
        getOffersFromIdUseCase = OffersUseCase(
            OffersRepository(comp.offersServiceProvider.get() as OffersService),
            comp.menuModel(),
            comp.cafeLookupRepositoryProvider.get() as CafeLookupRepository,
            comp.cafeModel(),
            comp.cartModelProvider.get() as OrderCartManager
        )

        subscriptionRepository = comp.subscriptionRepository()
        subscriptionsModel = comp.subscriptionsModelProvider.get() as SubscriptionManager
        cafeSelectionManager = comp.cafeSelectionManagerProvider.get() as CafeSelectionManager

        categoryResolver = DeeplinkCategoryResolver(
            comp.menuModel(),
            comp.menuRepository()
        )

        // Here the cart provider's result is cast to CartModel, while cartModel above casts the
        // same provider's result to OrderCartManager.
        startOrderForSelfServeUseCase = CafeCartDependencies(
            comp.cafeLookupRepositoryProvider.get() as CafeLookupRepository,
            comp.cafeModel(),
            comp.cartModelProvider.get() as com.telneto.bread.order.CartModel
        )

        globalConfigModel = comp.globalConfigModelProvider.get() as GlobalConfigModel

        cafeOrderTypesUseCase = CafeOrderTypesUseCase(
            comp.cafeNetworkRepositoryProvider.get() as CafeNetworkRepository
        )

        // The availability handler gets its own CafeOrderTypesUseCase instance, separate from the
        // cafeOrderTypesUseCase field assigned just above.
        inCafeOrderingDeeplinkHandler = CafeAvailabilityHandler(
            comp.globalConfigModelProvider.get() as GlobalConfigModel,
            CafeOrderTypesUseCase(comp.cafeNetworkRepositoryProvider.get() as CafeNetworkRepository)
        )

        targetServiceModel = comp.targetServiceModelProvider.get() as TargetFeatureFlags
        sharedPreferencesUtil = comp.sharedPreferencesUtil()
        comboHelper = comp.comboNavigationHelper()

        val flags = targetServiceModel
        // Runs last in init, so every field is set before the callback can touch the handler;
        // until it runs, subscriptionWebviewEnabled keeps its initial false.
        flags.withSubscriptionWebview { DispatchingCallback(this, 0)(it) }
    }

    // --- Helper navigation blocks ---

    fun homeNavigation(launchedFromPush: Boolean): NavigateToState {
        // SINGLE_TOP reuses a HomeActivity already at the top of the stack instead of stacking a
        // second one.
        val flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FROM_DEEP_LINK carries the argument, and subscription management is always off here.
        // Every call in this class passes false, so these routes all reach Home with
        // FROM_DEEP_LINK false.
        val extras = mutableMapOf(
            "FROM_DEEP_LINK" to launchedFromPush,
            "shouldOpenSubscriptionsManagement" to false
        )

        return NavigateToState(
            NavigationData(
                HomeActivity::class.java,
                flags = flags,
                extras = extras
            )
        )
    }

    /**
     * Builds an error dialog that HomeActivity receives as the "offersDeepLinkErrorModal" extra;
     * when message is null the generic offers error text is used. Nothing is returned, so the
     * result reaches the caller only through callback.
     */
    fun showOffersErrorModal(
        message: StringResource? = null,
        callback: (SnackbarResult) -> Unit = { UpsellDrawerCallbacks(26)(it) }
    ) {
        val flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val title = StringResource(R.string.oops)
        val body = message ?: StringResource(R.string.offers_generic_error)
        val primary = StringResource(R.string.new_order)
        val secondary = StringResource(R.string.cancel)

        // DialogContent takes its four texts by position: title, body, primary button, secondary
        // button.
        val dialogContent = DialogContent(
            title, body, primary, secondary
        )

        callback(
            NavigateToState(
                NavigationData(
                    HomeActivity::class.java,
                    flags = flags,
                    extras = mutableMapOf("offersDeepLinkErrorModal" to dialogContent)
                )
            )
        )
    }

    /**
     * If the user is not signed in, return a Home nav.
     * If the user needs to re-authenticate, return a Reauth nav.
     * Otherwise, return a nav to the destination.
     */
    fun requireAccountAction(requestCode: Int): SnackbarResult {
        // Sign-in is checked first, so a signed-out user goes Home and never reaches the reauth
        // screen.
        if (!telnetoAccountManager.isSignedIn()) return homeNavigation(false)
        if (!telnetoAccountManager.isRecentlyAuthenticated()) {
            // The reauth screen receives the original request code, for example 11201 for user
            // info, as the REQUEST_CODE extra.
            return NavigationDataState(
                NavigationData(
                    ReauthActivity::class.java,
                    extras = mutableMapOf("REQUEST_CODE" to requestCode)
                )
            )
        }
        // Reached only for a signed-in, recently authenticated user; DeepLinkRoutes maps the
        // request code to the destination screen.
        return NavigateToState(
            NavigationData(DeepLinkRoutes.classForRequestCode(requestCode))
        )
    }

    // --- Core deep link handling ---

    /**
     * Routes the parsed deep link to its destination.
     *
     * @param parsedUriData Parsed deep link data.
     * @param isLoading Show or hide the loading indicator.
     * @param finish Navigation result callback.
     */
    fun handleDeepLink(
        parsedUriData: ParsedUriData,
        isLoading: (Boolean) -> Unit,
        finish: (SnackbarResult) -> Unit
    ) {
        // uri may be null; each branch below either handles null with ?. or checks it explicitly.
        val uri = parsedUriData.uri

        // An "overlay" query parameter takes precedence over the path
        val pathOverlay = uri?.getQueryParam("overlay")
        // The overlay value replaces the path for route matching only. The fallback branch and the
        // cart branches still read parsedUriData.deepLinkPath, so an overlay that matches no exact route
        // is tested against the path, not the overlay.
        val path = pathOverlay ?: parsedUriData.deepLinkPath

        // Routes match by exact string equality, so "/orderprocess" and "/orderprocess/" need
        // separate entries. Keys without a leading slash, such as "push", "register" or "rewards",
        // come from a link whose host became the path in parseDeepLinkUri.
        when (path) {

            "/en-us/cyrerix/cyrerix-coffee-subscription" -> openSubscriptionManagement(uri, false, finish)
            "/en-us/cyrerix/subscription" -> openSubscriptionManagement(uri, false, finish)

            // en-us/home.html, /, and push all route home
            "/en-us/home.html" -> finish(homeNavigation(false))
            "/" -> finish(homeNavigation(false))
            "push" -> finish(homeNavigation(false))

            "/en-us/cyrerix/profile-and-settings/past-orders.html" -> recentsBlock(finish)
            "/account/my_past_orders" -> recentsBlock(finish)
            "/account/my_favorites" -> recentsBlock(finish)

            "/en-us/cyrerix/profile-and-settings.html" -> profileBlock(finish)
            "/account/my_account_info" -> profileBlock(finish)

            "/en-us/cyrerix/profile-and-settings/my-information.html" -> finish(requireAccountAction(REQUEST_CODE_USER_INFO))
            "/en-us/cyrerix/profile-and-settings/security-preferences.html" -> finish(requireAccountAction(REQUEST_CODE_SECURITY_PREFERENCES))

            "/communicationpreferences" -> finish(requireAccountAction(REQUEST_CODE_COMMUNICATION_PREFERENCES))
            "/en-us/cyrerix/communicationpreferences" -> finish(requireAccountAction(REQUEST_CODE_COMMUNICATION_PREFERENCES))

            "/en-us/cyrerix/verify-phone.html" -> tokenBlock(uri, finish)
            "/en-us/cyrerix/reset-cyrerix-password.html" -> tokenBlock(uri, finish)
            "/resetpassword/" -> tokenBlock(uri, finish)

            "/content/panerabread_com/en-us/cyrerix/sign-up-with-cyrerix.html" -> registrationBlock(uri, finish)
            "register" -> registrationBlock(uri, finish)
            "/register" -> registrationBlock(uri, finish)

            "/menu/category/" -> menuCategoryBlock(finish)
            "/en-us/menu.html" -> menuCategoryBlock(finish)
            "/en-us/app/menu.html" -> menuCategoryBlock(finish)

            "/orderprocess/" -> cartStartBlock(finish)
            "/orderprocess" -> cartStartBlock(finish)
            "order-setup-flow" -> cartStartBlock(finish)

            "/ordersetup" -> finalCartBlock(uri, parsedUriData.deepLinkPath, finish)
            "/en-us/cafe-locator.html" -> finalCartBlock(uri, parsedUriData.deepLinkPath, finish)

            "/en-us/cyrerix/rewards.html" -> rewardsBlock(uri, finish)
            "/account/my_rewards" -> rewardsBlock(uri, finish)
            "rewards" -> rewardsBlock(uri, finish)

            "/en-us/app/inbox" -> finish(NavigateToState(NavigationData(NotificationsActivity::class.java)))

            // qr drive-thru code scan
            "/en-us/cyrerix/identify" -> qrDriveThruBlock(uri, finish)
            "/en-us/cyrerix/identify.html" -> qrDriveThruBlock(uri, finish)

            "/initiateoffer" -> {
                // Kind 8 of a2_2 hands the result on to finish unchanged.
                val onOfferError = finish

                // With no Uri there is no offer or cafe to resolve, so the generic offers error is
                // built at once.
                if (uri == null) {
                    showOffersErrorModal()
                    return
                }

                val source = uri.getQueryParam("source")
                // A missing offerId becomes "", and a missing cafeId becomes "", which fails the
                // Long parse below.
                val offerId = uri.getQueryParam("offerId") ?: ""
                val storeIdEpc = uri.getQueryParam("cafeId") ?: ""

                val campaign = uri.getQueryParam("utm_campaign")
                val utmSource = uri.getQueryParam("utm_source")
                val utmMedium = uri.getQueryParam("utm_medium")
                val utmContent = uri.getQueryParam("utm_content")

                // The cafe id must be numeric: cafeId=12 continues with 12L, while cafeId=abc or
                // no cafeId gives null and ends in the error modal passed to finish.
                val parsedStoreId = storeIdEpc.toLongOrNull()
                if (parsedStoreId == null) {
                    showOffersErrorModal(callback = onOfferError)
                    return
                }

                // flowOn moves only the upstream offer work onto the IO dispatcher; the onEach and
                // catch steps run in the dispatcher of scope.
                val offerFlow = flow {
                    emitAll(AddOfferToCartFlow(getOffersFromIdUseCase, offerId, parsedStoreId)())
                }.flowOn(Dispatchers.IO)

                // catch sits after onEach, so an exception thrown by the success handler also
                // reaches the failure handler, not just errors from the offer flow.
                val success = DeepLinkStateHandler(isLoading, onOfferError, this)
                val failure = FlowFallbackCatch(this, onOfferError)

                // launchIn returns at once, so handleDeepLink returns before the offer resolves
                // and finish is called later from scope.
                offerFlow.onEach(success).catch(failure).launchIn(scope)
            }

            "/en-us/app/incafeordering" -> {
                val handler = inCafeOrderingDeeplinkHandler
                // With the cashier flag off, the link resolves as unknown and no network call is
                // made.
                if (!handler.globalConfigModel.isCashierReimaginedEnabled) {
                    finish(SnackbarResult.UnknownResult.INSTANCE)
                    return
                }

                val id = uri?.getQueryParam("cafeId")
                // A missing or non-numeric cafeId gives null, which is still passed to
                // CafeAvailabilityLambda.
                val cafeLong = id?.toLongOrNull()

                val resolver = CafeAvailabilityLambda(handler, cafeLong)
                // NetworkManager runs the resolver and passes either a CafeOrderTypeResult or a
                // TelnetoException to one of the two a2_2 wrappers, both built around finish.
                repo.start(
                    ExecuteParams(
                        resolver,
                        a2_2(10, finish as (Any?) -> Any?) as (CafeOrderTypeResult?) -> Unit,
                        a2_2(11, finish as (Any?) -> Any?) as (TelnetoException) -> Unit
                    )
                )
            }

            "/initiateselfserveflow" -> {
                // Null when cafeId is absent or not a number; only a parsed id starts the flow.
                val cafeId = uri?.getQueryParam("cafeId")?.toLongOrNull()
                if (cafeId != null) {
                    // The load flow runs upstream on IO, while the two handlers below run in the
                    // dispatcher of scope.
                    val selfServeFlow = startOrderForSelfServeUseCase.load(cafeId).flowOn(Dispatchers.IO)

                    val success = DeepLinkStateHandlerLite(isLoading, finish, this)
                    val failure = FlowFallbackCatchSimple(this, finish)

                    // Same order as the offer route: catch after onEach covers failures in both
                    // the load flow and the success handler.
                    selfServeFlow.onEach(success).catch(failure).launchIn(scope)
                } else {
                    // Reached when cafeId is absent or not numeric; the link then resolves as
                    // unknown.
                    Logger.log("ERROR STARTING ORDER FOR", cafeId)
                    finish(SnackbarResult.UnknownResult.INSTANCE)
                }
                return
            }

            "/contactless" -> {
                val cafeId = uri?.getQueryParam("cafeId")

                // Back stack placed under the cafe confirmation
                val chain = mutableListOf(
                    NavigationData(HomeActivity::class.java,
                        Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    NavigationData(StartOrderActivity::class.java,
                        extras = mutableMapOf("StartOrderActivity" to "HomeActivity"))
                )

                // Dine-in cafe search screen, passed with the back-stack chain to
                // ConfirmCafeLambda.
                val cafeSearch = NavigationData(CafeSearchActivity::class.java,
                    extras = mutableMapOf(
                        "com.telneto.bread.order.extra.type" to OrderType.DINEIN,
                        "title" to OrderType.DINEIN.displayName
                    ))

                if (cafeId != null) {
                    val useCase = subscriptionRepository
                    // A non-numeric cafeId becomes 0L and still goes through the cache lookup and
                    // the search.
                    val cafeIdLong = cafeId.toLongOrNull() ?: 0L

                    // Both callbacks end in finish: a found cafe goes to confirmCafe, and a failed
                    // search reaches startOrderChain through DispatchingCallback kind 29.
                    val confirmCafe = ConfirmCafeLambda(finish, 1, chain, cafeSearch)
                    val startOrderChain = CarouselLambda(finish as (Any?) -> Unit, chain)

                    // A cafe already held by the cart repository is confirmed at once, with no
                    // search request.
                    val cached: Cafe? = useCase.cartRepository.findCafe(cafeIdLong)
                    if (cached != null) {
                        confirmCafe(cached)
                        return
                    }

                    val params = CafeSearchParameters(cafeIdLong)
                    val onSuccess = DispatchingCallback(confirmCafe, 28)
                    val onFailure = DispatchingCallback(startOrderChain, 29)

                    // The search answers through callbacks: a response goes through
                    // CallbackDispatcher to onSuccess, and an error goes straight to onFailure.
                    useCase.programRepository.searchCafes(
                        params,
                        { response -> CallbackDispatcher(onSuccess, 0)(response) },
                        { error -> onFailure(error) }
                    )
                } else {
                    finish(SnackbarResult.UnknownResult.INSTANCE)
                }
            }

            "/curbside" -> {
                // A new PendingOrderStore is asked for the next order; with none, the link falls
                // back to Home.
                finish(
                    if (PendingOrderStore().findNextOrder() != null) {
                        // CLEAR_TOP drops the screens above an existing OrderStatusActivity, so
                        // the pending order shows without duplicates; the extra has the status screen read it.
                        NavigateToState(
                            NavigationData(OrderStatusActivity::class.java,
                                Intent.FLAG_ACTIVITY_CLEAR_TOP, mapOf("LAUNCHING_FROM_HOME_SCREEN" to true))
                        )
                    } else {
                        homeNavigation(false)
                    }
                )
            }

            "scantopay" -> scanningBlock(uri, finish)
            "/en-us/app/scantopay" -> scanningBlock(uri, finish)

            "/en-us/app/recent-orders.html" -> recentsBlock(finish)

            "/en-us/app/egift.html" -> {
                finish(
                    NavigateToState(
                        NavigationData(
                            HomeActivity::class.java,
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            extras = mutableMapOf(
                                "eGiftCardDeeplink" to true,
                                "FROM_DEEP_LINK" to false
                            )
                        )
                    )
                )
            }

            "/cafelocations/" -> {
                finish(
                    NavigateToState(
                        NavigationData(CafeSearchActivity::class.java,
                            extras = mutableMapOf("FROM_FIND_CAFE_LINK" to true))
                    )
                )
            }

            "/en-us/app/startorder.html" -> {
                finish(NavigateToState(NavigationData(StartOrderActivity::class.java)))
            }

            else -> {
                // Paths without an exact route are matched on the original path
                val originalPath = parsedUriData.deepLinkPath

                // Substring match, so any path containing "/en-us/cyrerix/points", such as
                // "/en-us/cyrerix/points/faq", opens the points explanation.
                if (originalPath.contains("/en-us/cyrerix/points")) {
                    val source: ScreenSource =
                        if (uri?.getQueryParam("source").equals("homepage_top_banner")) {
                            ScreenSource.Defined("homescreen_click")
                        } else {
                            ScreenSource.Undefined()
                        }
                    // The screen source goes under the key "ScreenSource", the simple class name.
                    finish(
                        NavigateToState(
                            NavigationData(
                                HowPointsWorkActivity::class.java,
                                extras = mutableMapOf(ScreenSource::class.java.simpleName to source)
                            )
                        )
                    )
                    return
                }

                // Checked before the category rule, so an optset path that also contains
                // "category" takes this branch.
                if (originalPath.contains("optset")) {
                    try {
                        // Segments are counted from the empty string before the leading slash:
                        // "/en-us/menu/optset/12/item/34" splits into "", "en-us", "menu",
                        // "optset", "12", "item", "34", giving category 12 and item 34.
                        val segments = originalPath.split("/")
                        // A non-numeric segment, a value beyond Int range or a path with fewer
                        // than seven segments throws, and the catch below resolves the link as
                        // unknown.
                        val categoryId = segments[4].toInt().toLong()
                        val itemId = segments[6].toInt().toLong()
                        val type = MenuItemType.PRODUCT
                        // Each optset link builds its own task with its own category, so a later
                        // link never reuses the category of an earlier one.
                        pendingRetryTask = SubCategoriesRetryFetchTask(type.code, categoryId)
                        val task: SubCategoriesRetryFetchTask? = pendingRetryTask
                        // The callback is attached before call(), so it is in place when the task
                        // reports; it captures itemId, categoryId and finish.
                        task?.callback = b3_2(this, itemId, categoryId, finish)
                        val current: MenuReloadFetchTask<*>? = pendingRetryTask
                        // The task is started only when it is not already running.
                        if (current != null && !current.isRunning) {
                            pendingRetryTask?.call()
                        }
                        // The result arrives later through the task callback, not from this
                        // method.
                        return
                    } catch (e: Exception) {
                        Logger.logError(e)
                        finish(SnackbarResult.UnknownResult.INSTANCE)
                        return
                    }
                }

                // Checked after the points and optset rules, so only paths that match neither
                // reach the category fetch.
                if (originalPath.containsAny(false, "category", "categories")) {
                    // FetchCategoryFromPath works from the full original path; its result goes
                    // through SwitchDispatchLambda, and a TelnetoException goes through the a2_2
                    // wrapper, both ending in finish.
                    repo.start(
                        ExecuteParams(
                            FetchCategoryFromPath(this, originalPath),
                            SwitchDispatchLambda(2, this, finish),
                            a2_2(9, finish as (Any?) -> Any?) as (TelnetoException) -> Unit
                        )
                    )
                    return
                }

                // The subscription model fields are set before loading starts, so ProgramOptionAction
                // reads this link's promo code and ref.
                if (originalPath.containsAny(false, "registration-flow")) {
                    val promoCode = uri?.getQueryParam("promoCode")
                    subscriptionsModel.ref = uri?.getQueryParam("ref")
                    subscriptionsModel.fromDeepLink = true
                    subscriptionsModel.promoCode = promoCode
                    // The loading indicator is switched on before the subscription fetch starts.
                    isLoading(true)
                    // A missing promoCode is passed as "", while the model's promoCode field keeps
                    // null.
                    subscriptionsModel.fetchSubscriptions(true, ProgramOptionAction(this, promoCode ?: "", finish, 1))
                    return
                }

                // Checked before the general subscription rule, so a path such as
                // "/subscription/management" opens with launchedFromDeepLink true.
                if (originalPath.containsAny(false, "management")) {
                    openSubscriptionManagement(uri, true, finish)
                    return
                }

                // Any remaining path containing "subscription" opens the subscription screens with
                // launchedFromDeepLink false.
                if (originalPath.containsAny(false, "cyrerix-coffee-subscription", "subscription")) {
                    openSubscriptionManagement(uri, false, finish)
                    return
                }

                if (originalPath.contains("/f/open-in-app")) {
                    if (uri != null) {
                        // The OkHttp request targets the whole link, query string included,
                        // because it is built from uri.toString().
                        val request = Request.Builder().url(uri.toString()).build()
                        val responseRef = Ref.ObjectRef<Response>()
                        // The redirect action runs on IO without holding the calling thread.
                        // responseRef carries the response out of that block.
                        scope.launch {
                            withContext(
                                Dispatchers.IO,
                                ResolveRedirectLambda(responseRef, request, this@DeepLinkHandler, isLoading, finish)
                            )
                        }
                        // handleDeepLink returns before the request runs; isLoading and finish go
                        // to ResolveRedirectLambda, which receives the result.
                        return
                    }
                    Logger.log("Unknown deep link: $originalPath. Falling back to main activity.")
                    finish(SnackbarResult.UnknownResult.INSTANCE)
                    return
                }

                // Every path that matches no exact route and no substring rule ends here as
                // UnknownResult.
                Logger.log("Unknown deep link: $originalPath. Falling back to main activity.")
                finish(SnackbarResult.UnknownResult.INSTANCE)
            }
        }
    }

    // --- Private helpers ---

    private fun finalCartBlock(uri: Uri?, originalPath: String, onComplete: (SnackbarResult) -> Unit) {
        // method is read even when the path is the cafe locator, where it chooses delivery or
        // pickup.
        val method = uri?.getQueryParam("method")

        val result: SnackbarResult =
            if (!cartModel.hasCafeSelected() && method != null || originalPath.contains("cafe-locator")) {
                // Only the exact value "delivery" selects delivery; any other value, or none,
                // gives cafe search with OrderType.RPU.
                val isDelivery = "delivery" == method
                val list = ArrayList<NavigationData>()
                list.add(NavigationData(HomeActivity::class.java, Intent.FLAG_ACTIVITY_SINGLE_TOP))
                list.add(
                    NavigationData(StartOrderActivity::class.java,
                        extras = mutableMapOf("StartOrderActivity" to "HomeActivity"))
                )
                val target = if (isDelivery) DeliveryInitiationActivity::class.java else CafeSearchActivity::class.java
                list.add(
                    NavigationData(target,
                        extras = mutableMapOf(
                            "com.telneto.bread.order.extra.type" to if (isDelivery) OrderType.DELIVERY else OrderType.RPU
                        ))
                )
                // The list order is Home, then StartOrder, then the delivery or cafe search
                // screen.
                DataListState(list)
            } else {
                // "/ordersetup" with a cafe already selected, or with no method, gives no
                // navigation.
                SnackbarResult.UnknownResult.INSTANCE
            }

        onComplete(result)
    }

    private fun cartStartBlock(onComplete: (SnackbarResult) -> Unit) {
        onComplete(
            if (cartModel.hasCafeSelected()) {
                NavigateToState(NavigationData(MenuCategoryActivity::class.java))
            } else {
                NavigateToState(NavigationData(StartOrderActivity::class.java))
            }
        )
    }

    private fun scanningBlock(uri: Uri?, onComplete: (SnackbarResult) -> Unit) {
        // toBooleanStrictOrNull accepts only "true" or "false" exactly, so "TRUE" or "1" gives
        // null and the flag stays false.
        val isUsingLoyalty = uri?.getQueryParam("loyaltyCard")?.toBooleanStrictOrNull() == true

        onComplete(
            NavigateToState(
                NavigationData(
                    ScanningActivity::class.java,
                    extras = mutableMapOf("START_ON_SCAN_TO_PAY_LOYALTY" to isUsingLoyalty)
                )
            )
        )
    }

    private fun rewardsBlock(uri: Uri?, onComplete: (SnackbarResult) -> Unit) {
        // Case-sensitive: only the exact value "true" enables rewardChoice; "True" or a missing
        // parameter gives false.
        val rewardChoice = uri?.getQueryParam("rewardChoice") == "true"

        // CLEAR_TOP removes screens above an existing AccountHubActivity instead of opening a
        // second one.
        onComplete(
            NavigateToState(
                NavigationData(
                    AccountHubActivity::class.java,
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    extras = mutableMapOf(
                        "FROM_DEEP_LINK" to true,
                        "rewardChoice" to rewardChoice
                    )
                )
            )
        )
    }

    private fun profileBlock(onComplete: (SnackbarResult) -> Unit) {
        onComplete(NavigateToState(NavigationData(ProfileActivity::class.java)))
    }

    private fun recentsBlock(onComplete: (SnackbarResult) -> Unit) {
        onComplete(NavigateToState(NavigationData(NewRecentsAndFavoritesActivity::class.java)))
    }

    private fun menuCategoryBlock(onComplete: (SnackbarResult) -> Unit) {
        onComplete(NavigateToState(NavigationData(MenuCategoryActivity::class.java)))
    }

    private fun tokenBlock(uri: Uri?, onComplete: (SnackbarResult) -> Unit) {
        val token = uri?.getQueryParam("token")

        // An empty token counts as missing and sends the user to the help screen instead of a
        // token screen.
        val destination = if (token != null && token.isNotEmpty()) {
            val configValue = globalConfigModel

            // The config flag chooses the OTP confirmation screen over password reset; both
            // receive the token as EXTRA_TOKEN.
            val target = if (configValue.useOTPForgotPasswordEnablementFlow) {
                OTPConfirmationActivity::class.java
            } else {
                ResetPasswordActivity::class.java
            }

            NavigationData(
                target,
                extras = mutableMapOf("EXTRA_TOKEN" to token)
            )
        } else {
            NavigationData(NeedHelpActivity::class.java)
        }

        onComplete(NavigateToState(destination))
    }

    private fun registrationBlock(uri: Uri?, onComplete: (SnackbarResult) -> Unit) {
        // A signed-in user gets no navigation (UnknownResult), and the opt-in preference is left
        // untouched.
        if (telnetoAccountManager.isSignedIn()) {
            onComplete(SnackbarResult.UnknownResult.INSTANCE)
            return
        }

        // Boolean.parseBoolean is case-insensitive and returns false for null, so FE63=TRUE stores
        // true and a missing FE63 stores false.
        val optIntoPoints = java.lang.Boolean.parseBoolean(uri?.getQueryParam("FE63"))
        val editor: SharedPreferences.Editor = sharedPreferencesUtil.preferences.edit()
        editor.putBoolean("OPT_INTO_POINTS", optIntoPoints)
        // apply writes the preference in the background; the navigation below does not wait for
        // the write.
        editor.apply()

        val home = NavigationData(HomeActivity::class.java, Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The config flag chooses between the two sign-up screens.
        val signUpTarget = if (globalConfigModel.isNewRegistrationEnabled()) {
            RegistrationActivity::class.java
        } else {
            SignUpActivity::class.java
        }

        // The list puts Home first, then the sign-up screen.
        onComplete(DataListState(listOf(home, NavigationData(signUpTarget))))
    }

    private fun qrDriveThruBlock(uri: Uri?, onComplete: (SnackbarResult) -> Unit) {
        val cafeParam = uri?.getQueryParam("c")
        // A missing or non-numeric c parameter gives 0L in the QR_SCAN_DRIVE_THRU_CAFE_ID extra.
        val cafeId = cafeParam?.toLongOrNull() ?: 0L

        onComplete(
            NavigateToState(
                NavigationData(
                    HomeActivity::class.java,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    extras = mutableMapOf(
                        "ON_PREMISE_CHECK_IN" to true,
                        "QR_SCAN_DRIVE_THRU_CAFE_ID" to cafeId
                    )
                )
            )
        )
    }

    /**
     * Called with launchedFromDeepLink false from the exact subscription routes and the
     * "subscription" substring rule, and with true from the "management" rule; the result reaches
     * onComplete through PromoCheckAction after the fetch.
     */
    fun openSubscriptionManagement(
        uri: Uri?,
        launchedFromDeepLink: Boolean,
        onComplete: (SnackbarResult) -> Unit
    ) {
        val promoCode = uri?.getQueryParam("promoCode")
        // linkId is stored only on this path; the registration-flow branch in handleDeepLink does
        // not set it.
        val linkId = uri?.getQueryParam("linkId")

        subscriptionsModel.ref = uri?.getQueryParam("ref")
        subscriptionsModel.fromDeepLink = true
        subscriptionsModel.promoCode = promoCode
        subscriptionsModel.linkId = linkId

        // Loading starts only after the fields above are set, so PromoCheckAction sees this link's
        // values.
        subscriptionsModel.fetchSubscriptions(
            true,
            PromoCheckAction(this, promoCode ?: "", launchedFromDeepLink, onComplete, 1)
        )
    }

    /**
     * Extracts the routing path from the deep link Uri and reports the deep link to analytics.
     */
    fun parseDeepLinkUri(data: Uri?): ParsedUriData {
        // A null Uri gives the empty path, which matches no route and falls through to the
        // unknown-link fallback.
        val resolvedPath = if (data != null) {
            var rawPath = data.path.toString()
            if (stringUtils.isEmpty(rawPath) || rawPath == "/") {
                rawPath = data.host.toString()
            }
            rawPath
        } else {
            ""
        }
        return finishParse(data, resolvedPath)
    }

    private fun finishParse(data: Uri?, path: String): ParsedUriData {
        if (data != null) {
            val tracker = deepLinkAnalytics
            // Everything before the first "?" is the reported link, so query values are not sent
            // in cd.appDeepLink.
            val prePath = data.toString().split("\\?".toRegex())[0]

            // Each absent parameter becomes "", which the loop below drops.
            val prefilledMap = mapOf(
                "cd.appUserUTMCampaign" to (data.getQueryParameter("utm_campaign") ?: ""),
                "cd.appUserUTMSource" to (data.getQueryParameter("utm_source") ?: ""),
                "cd.appUserUTMMedium" to (data.getQueryParameter("utm_medium") ?: ""),
                "cd.appUserUTMTerm" to (data.getQueryParameter("utm_term") ?: ""),
                "cd.appUserUTMContent" to (data.getQueryParameter("utm_content") ?: ""),
                "cd.appInternalCampaign" to (data.getQueryParameter("intcmp") ?: ""),
                "cd.appDeepLink" to (if (prePath != "null") prePath else "")
            )

            // Only non-empty values are reported
            val filtered = LinkedHashMap<String, Any>()
            for ((k, v) in prefilledMap) {
                if (v.isNotEmpty()) {
                    filtered[k] = v
                }
            }

            // The event is sent only for a non-null Uri, even when every value is empty and the
            // map is empty.
            tracker.analytics.sendEvent("Deep Link Received", filtered)
        }

        // The first argument is the path lowercased with the device's default locale, and the
        // third keeps its original case.
        return ParsedUriData(path.lowercase(Locale.getDefault()), data, path)
    }

    companion object {
        /**
         * Request codes passed to requireAccountAction, and on to the reauth screen, for the three
         * account settings routes.
         */
        private const val REQUEST_CODE_COMMUNICATION_PREFERENCES = 11200
        private const val REQUEST_CODE_USER_INFO = 11201
        private const val REQUEST_CODE_SECURITY_PREFERENCES = 11202

        /** Where the deep-link flows end when they fail: the link resolves like an unknown one. */
        @JvmStatic
        fun fallback(kind: Int, handler: DeepLinkHandler, finish: (SnackbarResult) -> Unit) {
            finish(SnackbarResult.UnknownResult.INSTANCE)
        }
    }
}
