/*
 * Runs the home screen as a ViewModel that also observes the host's lifecycle. Its constructor
 * resolves every collaborator from the app component. It then starts Braze content-card
 * subscriptions and rewards collectors, and builds the first HomeState, which HomeViewState holds
 * from then on. The lifecycle callbacks keep that state current: onCreate registers on the event
 * bus and trims disabled shortcuts, onResume reloads counts, labels, cards and user info,
 * onDestroy unregisters from the bus, and onCleared drops the Braze subscribers. User actions and
 * bus events mostly end in homeState updates, NavigationManager page requests or ModalEvents sent
 * through eventManager.
 */
package com.telneto.bread.features.home

import app.auth2.AuthManager as PaneraAccountManager
import events.SignOutEvent
import analytics2.AnalyticsTracker as Analytics
import analytics2.ScreenSource as AnalyticsOrigin
import analytics2.AnalyticsTracker
import analytics2.CartAnalytics
import analytics2.PendingOrderAnalytics
import analytics.FeatureAnalytics
import analytics.HomeCardAnalytics
import analytics.HomeScreenAnalytics
import analytics.OrderSessionTracker
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import braze.BrazeDeviceHelper
import app.analytics5.BrazeManager
import cartextensions.hasCafeSelected
import cartextensions.requiresOrderSetup
import dependency.ProvisionChecks
import coil.util.J
import com.adobe.marketing.mobile.Identity
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.OffersCardsRepository as BrazeLTOContentCardHelper
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardsHelper
import com.telneto.bread.com.telneto.bread.features.home.cards.HomeCardsRepository as BrazeHomeScreenContentCardHelper
import com.telneto.bread.com.telneto.bread.utils.AppUtility
import com.telneto.bread.common.composables.layout.modals.ModalData as CardModalData
import com.telneto.bread.common.composables.layout.modals.PlainText as DefaultParagraph
import com.telneto.bread.common.composables.layout.modals.HomeModalCoordinator
import com.telneto.bread.common.composables.layout.modals.Action as ModalButtonData
import com.telneto.bread.common.composables.layout.modals.ModalController as ModalManager
import com.telneto.bread.common.composables.layout.modals.SpinnerModal
import com.telneto.bread.common.composables.layout.modals.SubscriptionNotificationBanner
import com.telneto.bread.common.composables.managers.EventChannelManager as ComposableEventManager
import com.telneto.bread.common.composables.managers.ModalEvent
import com.telneto.bread.common.composables.managers.EventChannelManager as ModalEventManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource as UiText
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.common.models.home.HomeMerchandisingCard
import com.telneto.bread.common.models.isCurbside
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.utils.AppConfigHelper
import com.telneto.bread.common.utils.EnforcerProvider as BusProvider
import com.telneto.bread.common.utils.ClickDebouncer
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.MessageCountState
import com.telneto.bread.common.utils.SharedPreferencesHelper as SharedPreferencesUtil
import com.telneto.bread.common.views.cartButton.CartButtonStateHolder as CartButtonEventHandler
import com.telneto.bread.egiftcard.GiftCardPurchase as EGiftCardRepository
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingHandler
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsSummaryBuilder
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.features.EGiftCardHelper
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.cart.rewards.RewardsFlowHolder as RewardsEvents
import com.telneto.bread.features.deeplink.DeepLinkHandler as DeeplinkManager
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.network.featureflags.types.HomescreenRecommendationsFeatureFlag
import com.telneto.bread.network.fetchtasks.MessagesFetchTask
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.models.UsersDataSharingStatusModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.ScanningFeatureGate
import com.telneto.bread.order.CartModel
import com.telneto.bread.order.OrderMenuRepository
import app.payment3.FavoritesLoader
import app.inject.TakeoverInAppMessageData as InAppMessageStyling
import com.telneto.bread.order.OrderCartHelper
import com.telneto.bread.order.OrderHelper
import com.telneto.bread.order.OrderMenuRepository as OrderRepository
import com.telneto.bread.order.OrderStateHelper
import com.telneto.bread.repositories.RewardsRepository
import com.telneto.bread.subscriptions.SubscriptionsModel
import com.telneto.bread.views.accounthub.AccountHubActivity
import com.telneto.bread.views.menu.helpers.MenuHelper as BrazeMenuContentCardHelper
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.mypanerapoints.HomePointsCardData
import app.di2.DaggerAppComponent as AppComponentImpl
import eventbus.HandlesEvent
import app.auth.BeginOrderEvent
import events.StartTwoFactorAuthEvent
import flags.FeatureFlagsModel
import helpers.HomeHelper
import homerewards.HomeRewardsState
import app.home.HomeCardsPresenter as HomeCardHelper
import app.inject.DownloadIncentiveController as DownloadIncentiveManager
import app.inject.DownloadIncentiveState
import app.inject.DownloadIncentiveSubscriber
import kotlinx.coroutines.launch
import logging.AppLogger
import navigation.ActivityProvider
import org.joda.time.DateTime
import routing.AppActivityProvider
import app.cart.upsell.ConfigLocation as TargetFlag
import app.cart.upsell.TargetFeatureFlags as TargetServiceModel
import twofactor.TwoFactorAuthLauncher
import twofactorscreens.TwoFactorAuthDestination
import javax.inject.Inject

class HomeViewModel : ViewModel(), DefaultLifecycleObserver {
    companion object {
        const val DEFAULT_FLAGS = 0

        /** Compose's stability marker, read by the compiled callers only to load the class. */
        @JvmField
        val stable = 0
    }

    /**
     * Set from the intent in handleIntent and read, then cleared, by the ModalEvent that onResume
     * sends, so it only takes effect when handleIntent runs before the next onResume.
     */
    var shouldOpenSubscriptionsManagement = false
    var downloadIncentiveState: DownloadIncentiveState? = null
    /**
     * True between onResume and onPause.
     */
    var isResumed = false
    var messagesFetchTask: MessagesFetchTask? = null
    var scheduleAndStockout: ScheduleAndStockout? = null
    var hasLoaded = false

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var scanningFeatureGate: ScanningFeatureGate

    @Inject
    lateinit var telnetoAccountManager: PaneraAccountManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var helper: HomeHelper

    @Inject
    lateinit var deviceHelper: BrazeDeviceHelper

    @Inject
    lateinit var homeScreenCardHelper: HomeCardAnalytics

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var featureFlagHelper: FeatureAnalytics

    @Inject
    lateinit var homeScreenAnalytics: HomeScreenAnalytics

    @Inject
    lateinit var cartHelper: CartAnalytics

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var targetServiceModel: TargetServiceModel

    @Inject
    lateinit var featureFlagsModel: FeatureFlagsModel

    @Inject
    lateinit var cartModel: CartModel

    @Inject
    lateinit var eGiftCardRepository: EGiftCardRepository

    @Inject
    lateinit var eGiftCardHelper: EGiftCardHelper

    /** The pricing offers the bakery upsell rule is checked against. */
    lateinit var dpeOfferHelper: com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers

    @Inject
    lateinit var appConfigHelper: AppConfigHelper

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var orderHelper: OrderHelper

    @Inject
    lateinit var homeCardHelper: HomeCardHelper

    @Inject
    lateinit var orderCartHelper: OrderCartHelper

    @Inject
    lateinit var orderStateHelper: OrderStateHelper

    @Inject
    lateinit var brazeManager: BrazeManager

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var orderSessionHelper: OrderSessionTracker

    @Inject
    lateinit var brazeMenuContentCardHelper: BrazeMenuContentCardHelper

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var brazeHomeScreenContentCardHelper: BrazeHomeScreenContentCardHelper

    @Inject
    lateinit var rewardsHelper: RewardsHelper

    @Inject
    lateinit var brazeLTOContentCardHelper: BrazeLTOContentCardHelper

    @Inject
    lateinit var appUtility: AppUtility

    @Inject
    lateinit var rewardsRepository: RewardsRepository

    /** Loads the signed-in user's favourites for the current cafe. */
    @Inject
    lateinit var favoriteItemsModel: FavoritesLoader

    /** The menu model; its cafe id provider names the current cafe. */
    @Inject
    lateinit var menuModel: OrderMenuRepository

    /** The pending order's analytics (the curbside "I am here" tap from the home screen). */
    val pendingOrderAnalytics by lazy { PendingOrderAnalytics(analyticsTracker) }

    /** The home screen's subscription payment banners: the bypass-payment reminder and the card-expiry notice. */
    val modalManager by lazy {
        // Lazy, so it is built on first use, after init has set navigationManager and homeState;
        // reading it during construction would pass nulls into the banner.
        SubscriptionNotificationBanner(navigationManager, homeState, SubscriptionsSummaryBuilder(NetworkManager(viewModelScope)))
    }

    /** Links the home screen hands to the system's URI handler (the scaffold subscribes to them). */
    val uriEvents = com.telneto.bread.common.composables.managers.EventChannelManager<String>(viewModelScope)

    /** Messages for the activity to show as snackbars while it is started. */
    val activityEvents = com.telneto.bread.common.utils.SingleLiveEvent<Any?>()

    /** The home screen's item-click analytics. */
    val navigationAnalytics by lazy { analytics2.NavigationAnalytics(analyticsTracker) }

    /** What the home screen draws, read from [state] (the view model's current [HomeState]). */
    fun screenViewState(state: HomeState = homeState.currentState()): HomeScreenViewState =
        HomeScreenViewState(
            isUserAuthenticated = state.isLoggedIn,
            numberOfRewards = state.rewardsCount,
            _navItems = state.navItems,
            numberOfNotifications = state.numberOfNotifications,
            firstName = state.collapsingTitle,
            homeScreenCards = state.homeScreenCards?.toDomainModel ?: HomeScreenViewState().homeScreenCards,
            shouldShowBanner = state.isShowingHomeBanner,
            notificationCardData = state.notificationCardData,
            shouldShowRewards = state.isJoinRewardsCardVisible || state.isLoggedIn,
            showNotificationsCenter = state.isNotificationCenterFeatureEnabled,
            messageInboxInfo = state.messageInboxInfo,
            notificationInboxCards = state.notificationInboxCards,
            isChallengesEnabled = state.showChallengesCard
        )

    /** The rewards section's state, which the account hub's tabs load and refresh. */
    val homeRewardsState by lazy { HomeRewardsState(viewModelScope, rewardsRepository) }

    /** How the Braze in-app message on screen is styled (set as its view opens, read by its analytics). */
    var messageStyling: InAppMessageStyling? = null

    /** Content-card subscribers registered with Braze in init, removed when the view model is cleared. */
    private val contentCardSubscribers = mutableListOf<IEventSubscriber<ContentCardsUpdatedEvent>>()

    /** The recommendations content-card subscriber, replaced on each load. */
    private var recommendationsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null

    val shortcuts: List<ShortcutItem>
    val downloadIncentiveManager: DownloadIncentiveManager
    /**
     * The lazy reads homeState.currentState() once on first access and keeps that snapshot, so
     * later state updates are not reflected in it; defining it before homeState is assigned works
     * only because the read is deferred.
     */
    val lazyState: Lazy<HomeState>
    /**
     * Holds the screen's HomeState; built last in init from initialState, and every later screen
     * change goes through its update methods.
     */
    val homeState: HomeViewState
    val eventHandler: CartButtonEventHandler
    /**
     * Parses and dispatches the deep links of advertisement home cards in onHomeCardClicked.
     */
    val cartButtonManager: DeeplinkManager
    val eventManager: ModalEventManager<ModalEvent>
    val clickDebouncer: ClickDebouncer
    val navigationManager: NavigationManager
    val callback: TwoFactorAuthLauncher
    val subscriptionsLandingHandler: SubscriptionsLandingHandler
    val homeModalCoordinator: HomeModalCoordinator
    val onRefresh: () -> Unit
    val composableManager: ComposableEventManager<Any>

    init {
        // The cast requires the running component to be the generated Dagger implementation,
        // because the provider fields read below are reached through that class.
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        scanningFeatureGate = appComponent.scanningFeatureGate()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        sharedPreferences = appComponent.sharedPreferences()
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        helper = HomeHelper()
        deviceHelper = appComponent.deviceHelperProvider.get()
        homeScreenCardHelper = HomeCardAnalytics(appComponent.analyticsProvider.get())
        analyticsTracker = appComponent.analyticsTracker()
        featureFlagHelper = appComponent.featureAnalytics()
        val providedHomeScreenAnalytics = HomeScreenAnalytics(appComponent.analyticsProvider.get())
        ProvisionChecks.checkNotNull(providedHomeScreenAnalytics)
        homeScreenAnalytics = providedHomeScreenAnalytics
        cartHelper = appComponent.cartAnalytics()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        orderRepository = appComponent.orderRepository.get()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        featureFlagsModel = appComponent.featureFlagsModel()
        cartModel = appComponent.cartModelProvider.get()
        eGiftCardRepository = appComponent.giftCardPurchaseProvider.get()
        eGiftCardHelper = EGiftCardHelper(appComponent.cartModelProvider.get())
        // The only non-@Inject collaborator here: created by the component's createRewardsModel
        // rather than fetched from a provider.
        dpeOfferHelper = appComponent.createRewardsModel()
        appConfigHelper = appComponent.appConfigHelper()
        dateFormatter = DateFormatter()
        orderHelper = appComponent.orderHelperProvider.get()
        // The presenter takes its own members from the component as it is built.
        val cardHelper = HomeCardHelper()
        homeCardHelper = cardHelper
        orderCartHelper = appComponent.orderCartHelperProvider.get()
        orderStateHelper = appComponent.orderStateHelperProvider.get()
        brazeManager = appComponent.brazeManagerProvider.get()
        imageLoader = appComponent.imageLoaderProvider.get()
        orderSessionHelper = appComponent.orderSessionTracker()
        // The application module supplies the app context passed to each Braze card helper and
        // kept in context, which onCleared and loadRecommendations use for Braze.getInstance.
        val contextModule = appComponent.applicationModule
        brazeMenuContentCardHelper = BrazeMenuContentCardHelper(contextModule.provideAppContext())
        val providedContext = contextModule.provideAppContext()
        ProvisionChecks.checkNotNull(providedContext)
        context = providedContext
        analytics = appComponent.analyticsProvider.get()
        val homeCardsContext = contextModule.provideAppContext()
        ProvisionChecks.checkNotNull(homeCardsContext)
        brazeHomeScreenContentCardHelper =
            BrazeHomeScreenContentCardHelper(homeCardsContext, appComponent.imageLoaderProvider.get())
        rewardsHelper = appComponent.rewardsHelper()
        val limitedTimeOffersContext = contextModule.provideAppContext()
        ProvisionChecks.checkNotNull(limitedTimeOffersContext)
        brazeLTOContentCardHelper =
            BrazeLTOContentCardHelper(limitedTimeOffersContext, appComponent.imageLoaderProvider.get())
        appUtility = appComponent.appUtilityProvider.get()
        rewardsRepository = appComponent.rewardsRepositoryProvider.get()
        // Both casts fail with ClassCastException if the providers hand back another type.
        favoriteItemsModel = appComponent.favoriteItemsModelProvider.get() as FavoritesLoader
        menuModel = appComponent.orderMenuRepositoryProvider.get() as OrderMenuRepository

        // The drawer's starting shortcut order; onCreate may later remove the subscriptions and
        // e-gift card entries from the state built from this list.
        shortcuts = listOf(
            StartOrderShortcut,
            CafeLocatorShortcut,
            RewardsShortcut(false),
            SubscriptionsShortcut,
            EGiftCardShortcut,
            AccountShortcut,
            HelpShortcut
        )

        // Accepting the download incentive sends the user to the start-order flow.
        downloadIncentiveManager = DownloadIncentiveManager(
            onAccept = ::navigateToStartOrder
        )

        // Shows the download incentive modal from the cached card, or waits for Braze to deliver one
        val showDownloadModal = { modal: CardModalData -> ModalManager.show(modal) }
        // Prefers the card stored by loadIncentive and falls back to the pending one; inside the
        // block below pendingIncentive is null, so there it is only the stored card.
        val incentiveCard = downloadIncentiveManager.loadIncentive() ?: downloadIncentiveManager.pendingIncentive
        // Runs only when the incentive is enabled in config, the companion-level modalShown flag
        // is still false and no incentive is pending.
        if (downloadIncentiveManager.globalConfigModel.isAppDownloadIncentiveEnabled &&
            !DownloadIncentiveManager.modalShown &&
            downloadIncentiveManager.pendingIncentive == null
        ) {
            val firstViewDate =
                downloadIncentiveManager.sharedPreferences.getLong("downloadIncentiveFirstViewDate", 0L)
            val storedCard = downloadIncentiveManager.loadIncentive()
            // firstViewDate is epoch milliseconds, with 0 meaning never viewed. For example, a
            // card with expirationDays 7 first seen on day D shows until D + 7 days. A zero date,
            // a missing card or expirationDays of 0 or less makes this false.
            val isWithinExpiration = firstViewDate != 0L && storedCard != null && storedCard.expirationDays > 0 &&
                    DateTime.now().isBefore(DateTime(firstViewDate).plusDays(storedCard.expirationDays))
            val campaignName = storedCard?.campaignName
            // A named campaign still inside its window is shown at once from cache and tracked as
            // a view. Otherwise, which includes the first view, a subscriber is registered and
            // Braze is asked to replay its cached cards so the subscriber can build the modal when
            // a card arrives.
            if (!campaignName.isNullOrEmpty() && isWithinExpiration && incentiveCard != null) {
                Braze.getInstance(downloadIncentiveManager.context)
                showDownloadModal(downloadIncentiveManager.buildIncentiveModal(incentiveCard))
                downloadIncentiveManager.analyticsWrapper.trackState("Download Modal View")
                AppLogger.log("Got Cached Braze content card for campaign: ${incentiveCard.campaignName}")
            } else {
                Braze.getInstance(downloadIncentiveManager.context).subscribeToContentCardsUpdates(
                    DownloadIncentiveSubscriber(incentiveCard, downloadIncentiveManager, showDownloadModal)
                )
                Braze.getInstance(downloadIncentiveManager.context).requestContentCardsRefreshFromCache()
            }
        }

        // Loads the homescreen recommendations flag; only a non-null flag goes on to
        // loadRecommendations, which checks the same flag's cache again.
        targetServiceModel.contentRetriever.loadContent(TargetFlag.HOMESCREEN_RECOMMENDATIONS.adornedName, HomescreenRecommendationsFeatureFlag::class.java) { flag ->
            handleHomeUpdate(flag as HomescreenRecommendationsFeatureFlag?)
        }

        val menuHelper = brazeMenuContentCardHelper
        // Each subscriber is also kept in contentCardSubscribers because the Braze singleton keeps
        // it after this view model is gone, and onCleared removes it by that reference.
        val menuSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event -> menuHelper.onContentCardsUpdated(event) }
        contentCardSubscribers.add(menuSubscriber)
        Braze.getInstance(menuHelper.context).subscribeToContentCardsUpdates(menuSubscriber)
        // The menu and home-card subscribers ask for a full refresh, while the recommendations
        // path in loadRecommendations replays from cache only.
        Braze.getInstance(menuHelper.context).requestContentCardsRefresh()

        val homeCardsHelper = brazeHomeScreenContentCardHelper
        val homeCardsSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event -> homeCardsHelper.onContentCardsUpdated(event) }
        contentCardSubscribers.add(homeCardsSubscriber)
        Braze.getInstance(homeCardsHelper.context).subscribeToContentCardsUpdates(homeCardsSubscriber)
        Braze.getInstance(homeCardsHelper.context).requestContentCardsRefresh()

        // These two Braze events are logged each time the view model is constructed with a
        // signed-in user, not once per login.
        if (telnetoAccountManager.isLoggedIn()) {
            brazeManager.logEvent("myp_persistent_app_login")
            brazeManager.logEvent("myp_points_onboarding")
        }

        // The limited-time-offer subscriber exists only when the config switch is on at
        // construction; turning it on later has no effect until a new view model is created.
        if (globalConfigModel.isBrazeLimitedTimeOffersEnabled) {
            val limitedTimeOffersHelper = brazeLTOContentCardHelper
            val limitedTimeOffersSubscriber =
                IEventSubscriber<ContentCardsUpdatedEvent> { event -> limitedTimeOffersHelper.onContentCardsUpdated(event) }
            contentCardSubscribers.add(limitedTimeOffersSubscriber)
            Braze.getInstance(limitedTimeOffersHelper.context).subscribeToContentCardsUpdates(limitedTimeOffersSubscriber)
            Braze.getInstance(limitedTimeOffersHelper.context).requestContentCardsRefresh()
        }

        // Both collectors run in viewModelScope and stop when the model is cleared. Every emission
        // from either source rebuilds the rewards card, so one change seen by both rebuilds it
        // twice.
        viewModelScope.launch {
            RewardsEvents.rewardsState.collect {
                refreshRewardsCard()
            }
        }

        viewModelScope.launch {
            rewardsRepository.rewardsUpdates.collect {
                refreshRewardsCard()
            }
        }

        this.lazyState = lazy { homeState.currentState() }

        val model = globalConfigModel
        val gate = scanningFeatureGate
        // Login state, first name (empty when null) and the order type label are snapshots taken
        // now; onResume refreshes them.
        val isLoggedIn = telnetoAccountManager.isLoggedIn()
        val challengesEnabled = globalConfigModel.isChallengesEnabled
        val collapsingTitle = telnetoAccountManager.session.getFirstName() ?: ""
        val orderTypeLabel = currentOrderTypeLabel()
        // Turns config footer entries into drawer shortcuts with no icon. A missing footer list
        // gives no items, and a missing analytics name becomes an empty string.
        val footerItems = globalConfigModel.homeMenuFooterItems?.footerItems?.map { item ->
            ShortcutItem(
                icon = null,
                title = UiText(item.title),
                analyticsEventName = item.analyticsEventName ?: "",
                navigationData = NavigationData(destinationUri = Uri.parse(item.actionUrl)),
                isNew = false,
                accessibilityTitle = UiText(item.titleADA)
            )
        } ?: emptyList()
        // footerItems is the shortcuts plus the config footer, and navItems puts the profile item
        // between them. With 7 shortcuts and 2 footer entries that gives 9 and 10 items. The join
        // card shows only when home rewards are on and hasValidData is exactly true, so a null
        // card hides it.
        val initialState = HomeState(
            isLoggedIn = isLoggedIn,
            collapsingTitle = collapsingTitle,
            footerItems = shortcuts + footerItems,
            navItems = shortcuts + ProfileNavItem.INSTANCE + footerItems,
            orderTypeLabel = orderTypeLabel,
            isShowingHomeBanner = globalConfigModel.showHomeBanner(),
            isJoinRewardsCardVisible = globalConfigModel.areHomeRewardsEnabled() &&
                    globalConfigModel.joinCyreRixCardData?.hasValidData == true,
            joinCardUiItem = buildRewardsCardUiItem(),
            isNotificationCenterFeatureEnabled = globalConfigModel.isShowHomeScreenNotificationCenterEnabled,
            messageInboxInfo = globalConfigModel.messageInboxInfo,
            showChallengesCard = challengesEnabled
        )
        // homeState is created only after everything initialState needs has been resolved, and
        // before the helpers below that take it as an argument.
        this.homeState = HomeViewState(viewModelScope, gate, model, initialState)

        eventHandler = CartButtonEventHandler(viewModelScope)
        cartButtonManager = DeeplinkManager(viewModelScope)
        eventManager = ModalEventManager(viewModelScope)
        clickDebouncer = ClickDebouncer()
        navigationManager = NavigationManager(viewModelScope)
        callback = TwoFactorAuthLauncher(viewModelScope)
        // Order matters: the landing handler needs eventManager, and the modal coordinator needs
        // navigationManager, homeState and the landing handler.
        subscriptionsLandingHandler = SubscriptionsLandingHandler(eventManager)
        homeModalCoordinator = HomeModalCoordinator(navigationManager, homeState, subscriptionsLandingHandler)
        onRefresh = { refreshHomeCards() }
        composableManager = ComposableEventManager(viewModelScope)
    }

    /** A drawer row was tapped: opens the screen its item names. */
    fun handleNavDrawer(item: NavDrawerItem) {
        // Shortcuts take their own path, with analytics and special cases; any other item opens
        // its page only when it carries navigation data, and does nothing otherwise.
        if (item is ShortcutItem) return onShortcutClicked(item)
        item.navigationData?.let { navigationManager.navigateToPage(it) }
    }

    /**
     * Opens StartOrderActivity with an extra keyed "StartOrderActivity" whose value "HomeActivity"
     * records where the flow began.
     */
    internal fun navigateToStartOrder() {
        ActivityProvider.get() as AppActivityProvider
        navigationManager.navigateToPage(
            NavigationData(
                destination = StartOrderActivity::class.java,
                extras = mutableMapOf(
                    Pair("StartOrderActivity", "HomeActivity")
                )
            )
        )
    }

    /**
     * A null flag, meaning none was loaded, leaves the recommendations untouched.
     */
    private fun handleHomeUpdate(homescreenRecommendationsFeatureFlag: HomescreenRecommendationsFeatureFlag?) {
        if (homescreenRecommendationsFeatureFlag != null) {
            loadRecommendations()
        }
    }

    /**
     * No cart gives null. Delivery is tested before curbside, and any other order type falls
     * through to pickup. For example, a curbside cart yields CurbsideOrderTypeLabel carrying the
     * type's display name.
     */
    fun currentOrderTypeLabel(): OrderTypeLabel? {
        val orderType = if (cartModel.hasCart) cartModel.orderType else null
        if (orderType != null) {
            if (orderType.isDelivery) {
                return DeliveryOrderTypeLabel(orderType.displayName)
            }
            if (orderType.isCurbside) {
                return CurbsideOrderTypeLabel(orderType.displayName)
            }
            return PickupOrderTypeLabel(orderType.displayName)
        }
        return null
    }

    /**
     * The ModalEvent takes three actions in this order: start loading the gift-card catalog in
     * viewModelScope, open the start-order flow, and do nothing.
     */
    fun showEGiftCardModal() {
        eventManager.send(
            ModalEvent(
                { viewModelScope.launch { eGiftCardRepository.loadCatalog() } },
                { navigateToStartOrder() },
                { }
            )
        )
    }

    /**
     * When the subscriptions fetch calls back, the rewards card is rebuilt so it reflects the new
     * subscription status.
     */
    fun refreshSubscriptionStatus() {
        val model = subscriptionsModel
        val onRefreshed = { refreshRewardsCard() }
        model.fetchSubscriptions(true, onRefreshed)
    }

    /**
     * A signed-out user gets the join card from config. A signed-in user gets the member card from
     * RewardsModel.information. isRewardsMember is set only when isPointsAccount() is exactly
     * true, and the expiring-points modal is attached only when points expire soon and the config
     * carries its info.
     */
    fun buildRewardsCardUiItem(): RewardsCardUiItem {
        val isLoggedIn = telnetoAccountManager.isLoggedIn()
        var expiringPointsModal: CardModalData? = null
        if (isLoggedIn) {
            val information = RewardsModel.information
            val isPointsUser: Boolean = telnetoAccountManager.isPointsAccount() == true
            val currentInformation = RewardsModel.information
            if (currentInformation != null && HomePointsCardData(
                    pointsExpiryDate = currentInformation.pointsDetail?.pointsExpiryDate,
                    expiringPointsModalData = currentInformation.pointsContent?.homeScreenCard?.expiringPointsInfo
                ).isPointsExpiringSoon
            ) {
                val expiringPointsInfo =
                    RewardsModel.information?.pointsContent?.homeScreenCard?.expiringPointsInfo
                if (expiringPointsInfo != null) {
                    // with(ModalManager) brings toModalData into scope; the modal's action opens
                    // the account hub without scrolling to challenges.
                    expiringPointsModal = with(ModalManager) {
                        expiringPointsInfo.toModalData { navigateToAccountHub(false) }
                    }
                }
            }
            return MemberRewardsCardUiItem(
                info = information,
                isRewardsMember = isPointsUser,
                showPointsInfo = expiringPointsModal
            )
        }
        return JoinRewardsCardUiItem(
            data = globalConfigModel.joinCyreRixCardData,
            imageLoader = imageLoader
        )
    }

    /**
     * Every branch records the shortcut click first. The cafe locator also sends its own event,
     * and the e-gift card goes through openEGiftCard's cafe check. The subscriptions entry builds
     * the registration URL at runtime instead of using the item's navigation data.
     */
    fun onShortcutClicked(item: ShortcutItem) {
        when (item) {
            CafeLocatorShortcut -> {
                homeScreenAnalytics.trackShortcutClick(item.analyticsEventName)
                homeScreenAnalytics.analytics.sendEvent(
                    "Cafe Locator Click",
                    mapOf(Pair("cd.appCafeLocatorClick", "1"))
                )
                navigationManager.navigateToPage(item.navigationData as NavigationData)
            }

            EGiftCardShortcut -> {
                homeScreenAnalytics.trackShortcutClick(item.analyticsEventName)
                openEGiftCard()
            }

            SubscriptionsShortcut -> {
                homeScreenAnalytics.trackShortcutClick(item.analyticsEventName)
                val url = SubscriptionsWebActivity.buildDefaultRegistrationUrl(true)
                // The Adobe Identity SDK appends visitor info to the URL and hands it back in a
                // callback, so navigation happens later, when that callback runs.
                Identity.appendVisitorInfoForURL(url) { urlWithVisitorInfo ->
                    navigationManager.navigateToPage(NavigationData(destinationUri = Uri.parse(urlWithVisitorInfo)))
                }
            }

            else -> {
                homeScreenAnalytics.trackShortcutClick(item.analyticsEventName)
                navigationManager.navigateToPage(item.navigationData as NavigationData)
            }
        }
    }

    /**
     * Only advertisement cards react. An e-gift card upsell goes straight to the modal, without
     * openEGiftCard's cafe check, and other advertisements act only when they carry a deep link.
     */
    fun onHomeCardClicked(card: HomeCard) {
        val advertisement = card as? HomeCard.Advertisement
        if (advertisement?.upsellType == HomeMerchandisingCard.UpsellType.eGiftCard) {
            showEGiftCardModal()
            return
        }
        if (advertisement != null) {
            val deeplink = advertisement.deeplink
            if (deeplink != null) {
                // The Braze click is logged before the link is handled. The handler gets an empty
                // first action and start-order as its second.
                advertisement.brazeContentCard?.logClick()
                val destination = cartButtonManager.parseDeepLinkUri(Uri.parse(deeplink))
                cartButtonManager.handleDeepLink(destination, { }, { navigateToStartOrder() })
            }
        }
    }

    /**
     * The e-gift card opens only when the extra is true and gift cards are enabled. Any intent
     * with extras overwrites shouldOpenSubscriptionsManagement, to false when the key is absent,
     * while an intent without extras leaves it as it was.
     */
    fun handleIntent(intent: Intent) {
        intent.extras?.let { it ->
            if (it.getBoolean("eGiftCardDeeplink", false) &&
                globalConfigModel.isEGiftCardsEnabled
            ) {
                openEGiftCard()
            }
        }
        intent.extras?.let { it ->
            shouldOpenSubscriptionsManagement = it.getBoolean("shouldOpenSubscriptionsManagement", false)
        }
    }

    /**
     * No cart goes to start order. A cart that needs order setup and has no fulfillment time also
     * goes there. Any other cart opens the menu categories.
     */
    fun onStartOrderClicked() {
        if (cartModel.hasCart) {
            if (cartModel.requiresOrderSetup() && cartModel.fulfillmentTime == null) {
                navigateToStartOrder()
            } else {
                navigationManager.navigateToPage(
                    NavigationData(
                        destination = MenuCategoryActivity::class.java
                    )
                )
            }
        } else {
            navigateToStartOrder()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        // Registering on the bus is what lets the @HandlesEvent methods below receive events;
        // onDestroy undoes it.
        BusProvider.getInstance().register(this)
        ActivityProvider.get() as AppActivityProvider
        if (HomeActivity::class.java == HomeActivity::class.java) {
            // don't show if switch disabled
            if (globalConfigModel.areSubscriptionsEnabled() == false) {
                homeState.removeShortcut(SubscriptionsShortcut)
            }
            if (!globalConfigModel.isEGiftCardsEnabled) {
                homeState.removeShortcut(EGiftCardShortcut)
            }
        }

        // The stored preference defaults to true, so only an explicit stored opt-out marks the
        // security preferences screen as initialized.
        if (!sharedPreferencesUtil.preferences.getBoolean("USER_OPTED_IN_FOR_DATA_SHARING", true)) {
            SecurityPreferencesActivity.isInitialized = true
        }

        if (telnetoAccountManager.isLoggedIn()) checkDataSharingStatus()
    }

    /**
     * Uses the cached flag if present, or loads it and caches it on the model. Either way the
     * callback ignores the flag and refreshes the cards, so even a null result triggers a refresh.
     * Braze is then asked to replay cached cards so recommendations can refresh again.
     */
    fun loadRecommendations() {
        val model = targetServiceModel
        val onFlagLoaded: (HomescreenRecommendationsFeatureFlag?) -> Unit = { refreshHomeCards() }
        val cachedFlag = model.homescreenRecommendations
        if (cachedFlag != null) {
            onFlagLoaded(cachedFlag)
        } else {
            val flagName = TargetFlag.HOMESCREEN_RECOMMENDATIONS.adornedName
            model.contentRetriever.loadContent(flagName, HomescreenRecommendationsFeatureFlag::class.java) { result ->
                val flag = result as HomescreenRecommendationsFeatureFlag?
                model.homescreenRecommendations = flag
                onFlagLoaded(flag)
            }
        }
        val onContentCardsUpdated: (ContentCardsUpdatedEvent) -> Unit = { refreshHomeCards() }
        // Each call replaces the previous content-card subscriber before asking for a refresh from
        // cache.
        recommendationsSubscriber?.let {
            // Removing the old subscriber first keeps repeated calls (from the flag load, sign-out
            // and tier loading) from stacking subscribers that would each refresh the cards.
            Braze.getInstance(context).removeSingleSubscription(it, ContentCardsUpdatedEvent::class.java)
        }
        val subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event -> onContentCardsUpdated(event) }
        recommendationsSubscriber = subscriber
        Braze.getInstance(context).subscribeToContentCardsUpdates(subscriber)
        Braze.getInstance(context).requestContentCardsRefreshFromCache()
    }

    /**
     * The modal is hidden only for a cart with a cafe selected whose current cafe does not report
     * the "egift-card-sale" feature. A null hasFeature counts as lacking it. No cart, or no cafe
     * selected, always shows the modal.
     */
    fun openEGiftCard() {
        val helper = eGiftCardHelper
        val cart = helper.cartModel
        val isRemoveEGiftCardsFlagOn = cart != null && cart.hasCart && cart.hasCafeSelected() &&
                helper.cartModel?.cafeSession?.currentCafe?.hasFeature("egift-card-sale") != true

        if (!isRemoveEGiftCardsFlagOn) {
            showEGiftCardModal()
        }
    }

    /**
     * Marks the visit as coming from a home-screen click, and can ask the hub to scroll to
     * challenges.
     */
    fun navigateToAccountHub(scrollToChallenges: Boolean) {
        navigationManager.navigateToPage(
            NavigationData(
                destination = AccountHubActivity::class.java,
                extras = mutableMapOf(
                    Pair("SCROLL_TO_CHALLENGES", scrollToChallenges),
                    Pair(
                        AnalyticsOrigin::class.java.simpleName,
                        AnalyticsOrigin.Defined("homescreen_click")
                    )
                )
            )
        )
    }

    /**
     * Does nothing when home rewards are disabled, so the collectors and the subscription refresh
     * never show a card the config hides.
     */
    fun refreshRewardsCard() {
        if (globalConfigModel.areHomeRewardsEnabled()) {
            homeState.updateRewardsCard(buildRewardsCardUiItem())
        }
    }

    /**
     * Reconciles the data-sharing status that UsersDataSharingStatusModel reports with the stored
     * preference, and only while the privacy opt-out feature is on. A null status does nothing.
     * The stored value defaults to true when absent.
     */
    fun checkDataSharingStatus() {
        val onConfirm = { sharedPreferencesUtil.setUserOptedInForDataSharing(false) }
        val dataSharingStatus = UsersDataSharingStatusModel
        // The SDK reports an opt-in that the app has not stored yet: store it
        if (dataSharingStatus.hasUserOptedInForDatasharing == true &&
            !sharedPreferencesUtil.preferences.getBoolean("USER_OPTED_IN_FOR_DATA_SHARING", true) &&
            globalConfigModel.isDataPrivacyOptOutEnabled
        ) {
            // Returning here keeps the opt-out modal below from showing in the same pass.
            sharedPreferencesUtil.setUserOptedInForDataSharing(true)
            return
        }

        // The SDK reports an opt-out while the app still shows an opt-in: tell the user
        if (dataSharingStatus.hasUserOptedInForDatasharing == false &&
            sharedPreferencesUtil.preferences.getBoolean("USER_OPTED_IN_FOR_DATA_SHARING", true) &&
            globalConfigModel.isDataPrivacyOptOutEnabled
        ) {
            // Both OK and dismiss store the opt-out, so the modal is not shown again on the next
            // check.
            ModalManager.show(
                CardModalData(
                    title = globalConfigModel.dataPrivacyContent?.postRestartTitle.J(),
                    description = DefaultParagraph(globalConfigModel.dataPrivacyContent?.postRestartMessage.J()),
                    acceptButton = ModalButtonData(
                        label = UiText(R.string.okay),
                        action = onConfirm
                    ),
                    onDismiss = onConfirm
                )
            )
        }
    }

    /**
     * Nothing happens when config has no cards. Otherwise the helper filters them, the visible
     * list is written back into the shared config object, and that object is pushed into
     * homeState.
     */
    fun refreshHomeCards() {
        val homeScreenCards = globalConfigModel.homeScreenCards
        if (homeScreenCards != null) {
            homeCardHelper.updateCards(homeScreenCards)
            homeScreenCards.homeCards = homeCardHelper.visibleCards
            homeState.updateHomeScreenCards(homeScreenCards)
        }
    }

    @HandlesEvent
    fun onBeginOrderEvent(event: BeginOrderEvent) {
        // With a cart the user goes to the cart. Without one they go to start order, with no
        // origin extra, unlike navigateToStartOrder.
        if (cartModel.hasCart) {
            navigationManager.navigateToClass(CartActivity::class.java)
        } else {
            navigationManager.navigateToPage(
                NavigationData(
                    destination = StartOrderActivity::class.java
                )
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BusProvider.getInstance().unregister(this)
        val handler = eventHandler
        // An IllegalArgumentException from unregistering eventHandler is swallowed, so teardown
        // goes on even when that handler was never on the bus.
        try {
            BusProvider.getInstance().unregister(handler)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
    }

    /**
     * Removes every Braze subscriber this model registered through the list and the
     * recommendations slot, then clears them, so Braze no longer calls into a cleared model.
     */
    override fun onCleared() {
        val braze = Braze.getInstance(context)
        contentCardSubscribers.forEach { braze.removeSingleSubscription(it, ContentCardsUpdatedEvent::class.java) }
        contentCardSubscribers.clear()
        recommendationsSubscriber?.let { braze.removeSingleSubscription(it, ContentCardsUpdatedEvent::class.java) }
        recommendationsSubscriber = null
        super.onCleared()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        isResumed = true
        val state = homeState
        // Each update copies a freshly read currentState, so the unread count, order label and
        // challenges flag set in turn do not overwrite one another.
        state.updateState(
            state.currentState().copy(unreadMessageCount = MessageCountState.unreadCount().value)
        )
        val orderTypeLabel = currentOrderTypeLabel()
        state.updateState(state.currentState().copy(orderTypeLabel = orderTypeLabel))
        // The card refresh runs in a coroutine, after this method returns, rather than inline.
        viewModelScope.launch {
            refreshHomeCards()
        }
        val isLoggedIn = telnetoAccountManager.isLoggedIn()
        // Refreshes name and login state in case they changed while the screen was away.
        state.updateUserInfo(telnetoAccountManager.session.getFirstName(), isLoggedIn)
        val challengesEnabled = globalConfigModel.isChallengesEnabled
        state.updateState(state.currentState().copy(showChallengesCard = challengesEnabled))
        // The ModalEvent takes four actions: one reads shouldOpenSubscriptionsManagement, two
        // clear it, and the last refreshes subscription status.
        eventManager.send(
            ModalEvent(
                { shouldOpenSubscriptionsManagement },
                { shouldOpenSubscriptionsManagement = false },
                { shouldOpenSubscriptionsManagement = false },
                { refreshSubscriptionStatus() }
            )
        )
    }

    @HandlesEvent
    fun onSignOut(event: SignOutEvent) {
        // Swaps in the join card at once, without refreshRewardsCard's home-rewards check, and
        // reloads recommendations for the signed-out user.
        homeState.updateRewardsCard(
            JoinRewardsCardUiItem(data = globalConfigModel.joinCyreRixCardData, imageLoader = imageLoader)
        )
        loadRecommendations()
    }

    @HandlesEvent
    fun onStartTwoFactorAuthEvent(event: StartTwoFactorAuthEvent) {
        // Only events asking to start act. The launcher's event sink must be a
        // ComposableEventManager<Any>, or the cast throws.
        if (event.shouldStart) {
            val launcher = callback
            val token = event.token ?: ""
            val type = event.type ?: ""
            (launcher.eventSink as ComposableEventManager<Any>).send(TwoFactorAuthDestination(12))
        }
    }

    @HandlesEvent
    fun onTiersContentLoadedEvent(event: SubscriptionsModel.TiersContentLoadedEvent) {
        loadRecommendations()
        SpinnerModal.show(false)
        homeState.setSubscriptionTiers(null)
        refreshSubscriptionStatus()
    }
}
