/*
 * Drives a menu category screen that shows a product grid with category tabs, an offer banner, a
 * subscription signup banner and a cart upsell carousel. The init block assigns every dependency
 * from the application component, puts the sugar disclaimer into the state holder, gets the hero
 * recommendations flag (cached or loaded) and starts the first grid load, whose success records
 * the category landing. A successful load is stored in categoryData, from which updateCategoryTabs
 * builds the tab list and the selected index. updateOfferBanner picks the offer card for the
 * current categoryId and runs again after tab rebuilds, flag arrival and resume. A combo
 * conversion tracking coroutine runs outside viewModelScope and is cancelled on pause, on product
 * dismissal and on clearing.
 */
package com.telneto.bread.features.menu.productgrid

import app.auth2.AuthManager as PaneraAccountManager
import analytics2.ConsumerAnalytics as PaneraAnalyticsHelper
import analytics2.SubscriptionAnalytics as SipAnalytics
import analytics2.WalletAnalytics as SipClubCategoryAnalytics
import analytics2.ContentCardAnalytics
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.menu.categorynav.CategoryNavViewModel as CategoryTabHelper
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.OffersCardsRepository as PromoBanners
import com.telneto.bread.features.CartOffersManager
import com.telneto.bread.com.telneto.bread.features.menu.productgrid.ComboConversionModalLambda
import com.telneto.bread.com.telneto.bread.features.menu.productgrid.ComboConversionHelper
import com.telneto.bread.com.telneto.bread.features.menu.productgrid.ProductGridViewModel as QuickAddController
import com.telneto.bread.common.composables.managers.EventChannelManager as EventManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.MenuMerchCard
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SharedPreferencesHelper
import app.cart.upsell.TargetFeatureFlags as RecommendationsModel
import com.telneto.bread.features.cart.cartUpsellCarousel.CartUpsellCarouselViewModel as CartUpsellCarouselHelper
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.features.menu.MenuItemController as ProductActionsHandler
import com.telneto.bread.features.menu.productgrid.helper.SubscriptionMenuHelper as TorsaDexCategoryHelper
import com.telneto.bread.features.menu.productgrid.usecases.CategoryType
import com.telneto.bread.features.menu.productgrid.usecases.MenuCategory as ProductCategory
import com.telneto.bread.features.menu.productgrid.usecases.ProductGridData
import com.telneto.bread.features.menu.productgrid.usecases.ProductGridUseCase as ProductGridLoader
import com.telneto.bread.features.menu.usecases.ModalMessageUseCase as MenuUseCase
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel as SearchHelper
import com.telneto.bread.network.featureflags.CategoryHeroRecommendationsFeatureFlag
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CartModel
import com.telneto.bread.network.services.OrderService
import com.telneto.bread.order.CafeSelectionManager as OrderSession
import com.telneto.bread.order.SharedReward as PendingRewardHolder
import com.telneto.bread.repositories.RewardsRepository
import com.telneto.bread.order.model.CartOfferPricing as SubscriberPricingHelper
import com.telneto.bread.subscriptions.SubscriptionRepository
import com.telneto.bread.subscriptions.SubscriptionsModel
import app.di2.DaggerAppComponent as ApplicationComponent
import productgrid.ProductGridViewModel as ProductGridStateHolder
import productgrid.SignupForTorsaDexButtonData as SipClubBanner
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics3.MakeItPartAnalytics as ComboConversionAnalytics
import menuanalytics.MenuMerchandisingAnalytics
import com.telneto.bread.order.MenuLoader as MenuDataModel
import app.ui.layout.TabData as CategoryTabItem
import app.cart.upsell.ConfigLocation as TargetFeature
import app.cart.upsell.TargetFeatureFlags as TargetServiceModel
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda

/**
 * onPause and onResume only run once this is added as an observer to a lifecycle. All the lateinit
 * fields below are assigned in init, but property initializers declared above init run before it,
 * so no initializer may read those fields directly.
 */
class ProductGridViewModel
    @Inject
    constructor(savedStateHandle: SavedStateHandle) : ViewModel(), DefaultLifecycleObserver {
        @Inject
        lateinit var orderService: OrderService

        @Inject
        lateinit var menuRepository: MenuRepository

        @Inject
        lateinit var menuUseCases: MenuUseCase

        @Inject
        lateinit var orderSession: OrderSession

        @Inject
        lateinit var cartModel: CartModel

        @Inject
        lateinit var dateFormatter: DateFormatter

        @Inject
        lateinit var sipAnalytics: SipAnalytics

        @Inject
        lateinit var globalConfigModel: GlobalConfigModel

        @Inject
        lateinit var productGridLoader: ProductGridLoader

        @Inject
        lateinit var subscriptionsModel: SubscriptionsModel

        @Inject
        lateinit var telnetoAccountManager: PaneraAccountManager

        @Inject
        lateinit var torsaDexCategoryHelper: TorsaDexCategoryHelper

        @Inject
        lateinit var subscriberPricingHelper: SubscriberPricingHelper

        @Inject
        lateinit var recommendationsModel: RecommendationsModel

        @Inject
        lateinit var torsaDexCategoryAnalytics: SipClubCategoryAnalytics

        @Inject
        lateinit var rewardsRepository: RewardsRepository

        @Inject
        lateinit var sharedPreferencesUtil: SharedPreferencesHelper

        @Inject
        lateinit var imageLoader: ImageLoader

        @Inject
        lateinit var comboConversionAnalytics: ComboConversionAnalytics

        @Inject
        lateinit var telnetoAnalytics: PaneraAnalyticsHelper

        @Inject
        lateinit var targetServiceModel: TargetServiceModel

        @Inject
        lateinit var menuDataModel: MenuDataModel

        @Inject
        lateinit var menuMerchandisingAnalytics: MenuMerchandisingAnalytics

        @Inject
        lateinit var subscriptionRepository: SubscriptionRepository

        @Inject
        lateinit var eldaVoHelper: CartOffersManager

        @Inject
        lateinit var ltoAnalytics: ContentCardAnalytics

        // Result of the last successful grid load, or null until one succeeds; hasSelectedProduct
        // and updateCategoryTabs read it, and a failed load leaves the previous value in place.
        var categoryData: ProductGridData? = null
        var merchCard: MenuMerchCard? = null

        /** When the current grid load started (ms); reset once the landing setup is done. */
        var loadStartTime = 0L
        // Lazy because globalConfigModel and sharedPreferencesUtil are lateinit fields assigned in
        // init, which runs after property initializers; building it eagerly here would read them
        // before assignment and throw.
        val menuMerchandisingModalHelper by lazy { MenuMerchandisingModalHelper(globalConfigModel, sharedPreferencesUtil) }
        var hasPendingAction = false
        // When true, dismissSelectedProduct dismisses the pending product inside a coroutine and
        // leaves any combo conversion tracking running.
        var awaitingAddToCart = false
        // Set after each load finishes: true when that load produced no categories, which includes
        // a failed request because loadedCategories then stays empty; the next updateCategoryTabs
        // then turns the loading indicator on.
        var showLoading = false
        // Falls back to 3 when the saved state lacks the key; passed as the first argument of
        // every grid load.
        val menuItemType: Int = savedStateHandle["MENU_ITEM_TYPE"] ?: 3
        // Empty when absent; also used as the product category in landing analytics, in the
        // product details bundle and as the state holder's title input.
        val categoryName: String = savedStateHandle["CATEGORY_NAME"] ?: ""
        var subCategoryId: Long = savedStateHandle["SUB_CATEGORY_ID"] ?: 0L
        // True only when PLACARD_SOURCE is exactly APPLY_REWARD; a missing value gives null and
        // therefore false.
        val isApplyRewardSource: Boolean =
            savedStateHandle.get<PlacardSource>("PLACARD_SOURCE") == PlacardSource.APPLY_REWARD
        // Null until the cached or loaded flag arrives; each grid load passes the current value,
        // so a load started before arrival goes without it.
        var heroRecommendationsFlag: CategoryHeroRecommendationsFeatureFlag? = null

        // Holds categoryId, isTorsaDex, isRecentsAndFavorites, the tab list and selectedTabIndex,
        // all of which the methods below read and write.
        val categoryTabHelper: CategoryTabHelper =
            CategoryTabHelper(
                savedStateHandle,
                ProductGridUpdateLambda(this, 2),
                FetchDataReference(this)
            )
        // Runs each grid load through start(ExecuteParams) with a spinner; the same instance is
        // shared with searchHelper and with each cart upsell helper.
        val popupManager = NetworkManager(viewModelScope)
        val stateHolder = ProductGridStateHolder(categoryName)
        val navigator = NavigationManager(viewModelScope)
        val primaryHandler = EventManager<Any>(viewModelScope)
        // Shared by productActions, quickAddController and searchHelper, so their events go
        // through one channel.
        val secondaryHandler = EventManager<Any>(viewModelScope)
        val productActions = ProductActionsHandler(viewModelScope, navigator, secondaryHandler)
        val quickAddController = QuickAddController(viewModelScope, navigator, secondaryHandler)
        val searchHelper = SearchHelper(viewModelScope, popupManager, navigator, secondaryHandler)
        val comboConversionHelper = ComboConversionHelper()
        // Assigned once, at the end of init, because it needs subscriberPricingHelper to be set
        // first.
        val subscriberReward: Reward?

        override fun onCleared() {
            // PendingRewardHolder is shared beyond this instance and fetchData reads it, so
            // clearing it keeps a later grid load from reusing this screen's reward.
            PendingRewardHolder.reward = null
            // The tracking coroutine is not cancelled with viewModelScope, so it must be stopped
            // here by hand.
            comboConversionHelper.coroutineScope?.cancel()
            comboConversionHelper.coroutineScope = null
        }

        init {
            // The cast throws ClassCastException if the app component is of any other type.
            val appComponent = TelnetoApp.getAppComponent() as ApplicationComponent
            orderService = appComponent.orderServiceProvider.get()
            menuRepository = appComponent.menuRepository()
            // Builds its own DateFormatter rather than sharing the dateFormatter field assigned
            // just below.
            menuUseCases = MenuUseCase(
                appComponent.menuServiceProvider.get(),
                appComponent.cafeSelectionManagerProvider.get(),
                DateFormatter()
            )
            orderSession = appComponent.cafeSelectionManagerProvider.get()
            cartModel = appComponent.cartModelProvider.get()
            dateFormatter = DateFormatter()
            sipAnalytics = appComponent.sipAnalytics()
            globalConfigModel = appComponent.globalConfigModelProvider.get()
            productGridLoader = appComponent.productGridUseCase()
            subscriptionsModel = appComponent.subscriptionsModelProvider.get()
            telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
            // The helper gets its subscription model, pricing helper and account manager set
            // through apply, since it is created here rather than taken from the component.
            torsaDexCategoryHelper = TorsaDexCategoryHelper().apply {
                this.subscriptionsModel = appComponent.subscriptionsModelProvider.get()
                this.subscriberPricingHelper = appComponent.createCartModelFromChain()
                this.telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
            }

            // Must be assigned before subscriberReward is computed at the end of init.
            subscriberPricingHelper = appComponent.createCartModelFromChain()
            recommendationsModel = appComponent.targetServiceModelProvider.get()
            torsaDexCategoryAnalytics = appComponent.createMenuAnalytics()
            rewardsRepository = appComponent.rewardsRepositoryProvider.get()
            sharedPreferencesUtil = appComponent.sharedPreferencesHelper()
            imageLoader = appComponent.imageLoaderProvider.get()
            comboConversionAnalytics = ComboConversionAnalytics(appComponent.analyticsTrackerProvider.get())
            telnetoAnalytics = PaneraAnalyticsHelper(appComponent.analyticsTrackerProvider.get())
            targetServiceModel = appComponent.targetServiceModelProvider.get()
            menuDataModel = appComponent.menuModel()
            menuMerchandisingAnalytics = MenuMerchandisingAnalytics(appComponent.analyticsTrackerProvider.get())
            subscriptionRepository = appComponent.subscriptionRepositoryProvider.get()
            eldaVoHelper = appComponent.createFeatureFlags()
            ltoAnalytics = ContentCardAnalytics(appComponent.analyticsTrackerProvider.get())

            // Any null link in the chain leaves the disclaimer null in the state.
            val sugarWarning = globalConfigModel.disclaimers?.pdpScreen?.sugarWarning
            stateHolder.setState(
                stateHolder.getState().copy(sugarWarningDisclaimer = sugarWarning)
            )

            // Shared by the cached and the loaded path. It only stores the flag and refreshes the
            // offer banner; it does not reload the grid, so the first fetchData below may run with
            // a null flag if loading has not finished.
            val onFlagLoaded: (CategoryHeroRecommendationsFeatureFlag?) -> Unit = {
                heroRecommendationsFlag = it
                updateOfferBanner()
            }
            // Use the cached flag when available, otherwise fetch it from the target service
            val cachedFlag = targetServiceModel.categoryHeroRecommendations
            if (cachedFlag != null) {
                onFlagLoaded(cachedFlag)
            } else {
                targetServiceModel.contentRetriever.loadContent(
                    TargetFeature.CATEGORY_HERO_RECOMMENDATIONS.adornedName,
                    CategoryHeroRecommendationsFeatureFlag::class.java
                ) { flag ->
                    flag as CategoryHeroRecommendationsFeatureFlag?
                    targetServiceModel.categoryHeroRecommendations = flag
                    onFlagLoaded(flag)
                }
            }
            // Only this first load records the category landing; reloads triggered by subscription
            // events do not.
            fetchData(onSuccess = { trackCategoryLanding() })
            viewModelScope.launch {
                // The collection lasts until viewModelScope is cancelled. On each event, tabs are
                // rebuilt from the current categoryData before the reload finishes, and the
                // reload's success path updates them again.
                subscriptionRepository.eventFlow.collect {
                    updateCategoryTabs({})
                    fetchData()
                }
            }
            subscriberReward = subscriberPricingHelper.findMatchingReward()
        }

        // Does nothing when there is no pending product. Otherwise, with awaitingAddToCart set,
        // the dismissal runs in a viewModelScope coroutine and tracking is left alone; without it,
        // tracking is cancelled and the product is dismissed at once.
        fun dismissSelectedProduct() {
            if (awaitingAddToCart) {
                viewModelScope.launch {
                    productActions.pendingProduct?.let {
                        productActions.dismissProduct(it, scrollOffset = null)
                    }
                }
                return
            }
            productActions.pendingProduct?.let {
                awaitingAddToCart = false
                // Cancel any pending conversion tracking
                comboConversionHelper.coroutineScope?.cancel()
                comboConversionHelper.coroutineScope = null

                productActions.dismissProduct(it, scrollOffset = null)
            }
        }

        // Acts only for users with an active subscription. A new carousel helper is built on each
        // call.
        fun showCartUpsell() {
            if (subscriptionsModel.hasActiveSubscription()) {
                val cartUpsellHelper = CartUpsellCarouselHelper(
                    {},
                    popupManager,
                    categoryTabHelper.isTorsaDex
                )

                // Load the upsell items first when none are cached yet
                if (cartUpsellHelper.upsellItems.value.isEmpty()) {
                    // With no cached items, the carousel state is set only in the fetch callback,
                    // and the return keeps an empty carousel from being set first.
                    cartUpsellHelper.fetchFeatureFlag {
                        stateHolder.setCarouselData(cartUpsellHelper.buildCarouselState())
                    }
                    return
                }
                stateHolder.setCarouselData(cartUpsellHelper.buildCarouselState())
            }
        }

        // The pending reward is read when the call is made, not when the request runs.
        // hasSelectedProduct is evaluated inside the request, against the categoryData of the
        // previous load.
        fun fetchData(onSuccess: () -> Unit = {}, onFinally: () -> Unit = {}) {
            val reward = PendingRewardHolder.reward
            // Captured by both callbacks; onFinally runs after success or failure, and after a
            // failure this stays empty, so showLoading becomes true.
            var loadedCategories = emptyList<ProductCategory>()
            popupManager.start(
                ExecuteParams(
                    request = {
                        productGridLoader.loadProductGrid(
                            menuItemType, categoryTabHelper.categoryId, reward, categoryTabHelper.isTorsaDex,
                            hasSelectedProduct(), heroRecommendationsFlag
                        )
                    },
                    onSuccess = { data ->
                        categoryData = data
                        loadedCategories = data?.categories.orEmpty()
                        // The grid's state takes the loaded products; the tabs follow (then onSuccess).
                        ConfirmCafeLambda(this, 5, kotlin.jvm.internal.Ref.ObjectRef<List<Long?>>(), onSuccess)(data)
                    },
                    onFinally = {
                        showLoading = loadedCategories.isEmpty()
                        onFinally()
                    },
                    showLoadingSpinner = true
                )
            )
        }

        // Gives false when categoryData or its items are null or when no ProductGridItem is
        // selected; comparing to true turns the null from the safe calls into false. For example,
        // with two rows and one selected item in the second, it gives true.
        fun hasSelectedProduct(): Boolean =
            categoryData?.items
                ?.flatMap { it.items }
                ?.any { it is ProductGridItem && it.isSelected } == true

        // Returns a banner only on a TorsaDex category for a user who is logged out or has no
        // active subscription; a logged-in subscriber gets null. Missing merchandising text falls
        // back to an empty string.
        fun buildTorsaDexBanner(): SipClubBanner? {
            return if (categoryTabHelper.isTorsaDex &&
                (!telnetoAccountManager.isLoggedIn() || !subscriptionsModel.hasActiveSubscription())
            ) {
                SipClubBanner(
                    text = StringResource(
                        torsaDexCategoryHelper.getMerchandisingCategory()?.productGridBugText ?: ""
                    ),
                    onClick = SubscribeButtonClickRef(this)
                )
            } else {
                null
            }
        }

        // The tap event is sent only on TorsaDex categories. A product without a cafe is sent with
        // CAFE_ID 0.
        fun openProductDetails(product: ProductGridItem) {
            if (categoryTabHelper.isTorsaDex) {
                torsaDexCategoryAnalytics.analytics.sendEventWithoutData("Menu Item Tap")
            }
            val params = Bundle().apply {
                putLong("PLACARD_ID", product.placardId)
                putString("PLACARD_NAME", product.name)
                putLong("CAFE_ID", product.cafeId ?: 0L)
                putString("CATEGORY_NAME", categoryName)
                putString(
                    "SUB_CATEGORY_NAME",
                    product.subCategoryName
                )
            }
            navigator.onNavigate(params, PlacardDetailsActivity::class.java)
        }

        // This only ever turns isLoading on. When categoryData or its categories are null, the
        // tabs and selection stay unchanged, but the banner refresh and the callback still run.
        fun updateCategoryTabs(onCategoryTabTap: () -> Unit) {
            if (showLoading) {
                stateHolder.getState().isLoading.value = true
            }

            val categories = categoryData?.categories
            val onTabTap: () -> Unit = { updateOfferBanner() }
            if (categories != null) {
                categoryTabHelper.categories.value = emptyList()
                val tabItems = ArrayList<CategoryTabItem>()
                // For logged-in users the favorites tab takes index 0 and selects itself on tap.
                if (categoryTabHelper.telnetoAccountManager.isLoggedIn()) {
                    tabItems.add(
                        CategoryTabItem(
                            StringResource(R.string.nav_recents_favorites),
                            { categoryTabHelper.selectedTabIndex.value = 0 },
                            0
                        )
                    )
                }
                // Unnamed categories get no tab, so index arithmetic below is done on this
                // filtered list.
                val namedCategories = categories.filter { it.name.isNotEmpty() }
                // Tab indices shift by one when the favorites tab is shown first
                val categoryTabs = namedCategories.mapIndexed { position, category ->
                    val tabIndex =
                        if (categoryTabHelper.telnetoAccountManager.isLoggedIn()) position + 1 else position
                    CategoryTabItem(
                        coil.util.k_2.J(category.name),
                        app.menu.categorynav.CategoryTabTapHandler(categoryTabHelper, category, tabIndex, ProductGridActionLambda(this, 2)),
                        tabIndex
                    )
                }
                tabItems.addAll(categoryTabs)
                categoryTabHelper.categories.value = tabItems

                var selectedTabIndex = 0
                // A logged-in user on recents and favorites keeps index 0, the favorites tab.
                // Otherwise the current category is searched for, and the type check tells apart a
                // SIP_CLUB category from a regular one with the same id.
                if (!categoryTabHelper.isRecentsAndFavorites ||
                    !categoryTabHelper.telnetoAccountManager.isLoggedIn()
                ) {
                    selectedTabIndex = namedCategories.indexOfFirst { category ->
                        if (categoryTabHelper.isTorsaDex) {
                            category.categoryId == categoryTabHelper.categoryId &&
                                category.type == CategoryType.SIP_CLUB
                        } else {
                            category.categoryId == categoryTabHelper.categoryId &&
                                category.type != CategoryType.SIP_CLUB
                        }
                    }
                    // Shifts past the favorites tab. For example, a logged-in user with named
                    // categories A, B and C, where B is current, gets 1 + 1 = 2. With no match
                    // indexOfFirst gives -1, which becomes 0 for a logged-in user and stays -1
                    // otherwise.
                    if (categoryTabHelper.telnetoAccountManager.isLoggedIn()) {
                        selectedTabIndex++
                    }
                }
                categoryTabHelper.selectedTabIndex.value = selectedTabIndex
            }

            updateOfferBanner()
            onCategoryTabTap()
        }

        // Card eligibility is matched as text: the page set must contain "categoryPage" and the
        // category list must contain the current categoryId in decimal.
        fun updateOfferBanner() {
            val segment = "categoryPage"
            val web = categoryTabHelper.categoryId.toString()

            // Highest-priority offer card targeting this category page
            val match = PromoBanners.ltoCards.filter {
                it.eligiblePagesSet.contains(segment) && it.eligibleMenuCategories.contains(web)
            }.maxByOrNull { it.priorityOrder ?: 0 }

            // With no match, null is stored, which clears any earlier card.
            stateHolder.getState().brazeLtoContentCardData.value = match
        }

        // Tracking starts only when the current category is eligible; onTracked lets the tracking
        // code refresh the offer banner.
        fun trackCategoryLanding() {
            val contextData = mapOf(
                "cd.pageName" to "Category_Landing",
                "cd.appProductCategory" to categoryName
            )
            val onTracked: () -> Unit = { updateOfferBanner() }
            if (comboConversionHelper.isEligibleForCategory(categoryTabHelper.categoryId)) {
                // Any earlier tracking coroutine is cancelled first, so at most one started here
                // runs at a time.
                comboConversionHelper.coroutineScope?.cancel()
                // This scope is not tied to viewModelScope. onPause, dismissal of a selected
                // product, a new tracking call or clearing the view model cancels it.
                comboConversionHelper.coroutineScope = CoroutineScope(Dispatchers.Main).launch {
                    ComboConversionModalLambda(comboConversionHelper, categoryTabHelper, onTracked, contextData)()
                }
            }
        }

        // onResume does not restart the tracking; in this class only the first load's success
        // calls trackCategoryLanding.
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            // Cancel the pending conversion tracking when the screen is paused
            comboConversionHelper.coroutineScope?.cancel()
            comboConversionHelper.coroutineScope = null
        }

        // The banner is built twice, once for the state and once to decide the view event, so that
        // event is sent on every resume while the banner shows.
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            stateHolder.setSignupButtonData(buildTorsaDexBanner())

            if (buildTorsaDexBanner() != null) {
                torsaDexCategoryAnalytics.analytics.sendEventWithoutData("USC Sign Up CTA View")
            }

            updateOfferBanner()
        }

        companion object {
            const val DEFAULT_SENTINEL = 0

            /** Compose's stability marker of the class, read by compiled callers (ConfirmCafeCallback). */
            @JvmField val stable = 0
        }
    }
