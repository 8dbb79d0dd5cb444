/*
 * Runs a menu product search screen and its result handling. The init block first takes its
 * dependencies from the app component, then builds the screen state, whose callbacks lead back
 * into this view model. Query collection starts once a search service config lookup returns,
 * whether the config came from the cache or from a load. Typed text passes through a debounced
 * flow and is searched only when it is long enough, while dismiss or enter searches at once and
 * fires analytics. Other methods finish a product add that waited on login, or route a tapped
 * product to the right screen.
 */
package com.telneto.bread.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.home.HomeScreenState
import com.telneto.bread.features.menu.MenuItemController
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.usecases.MenuDependencies
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardActivity
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.network.featureflags.types.MenuSearchServiceConfig
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.network.services.MenuSearchService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.CartOfferPricing
import app.analytics2.SearchAnalyticsTracker
import analytics2.AnalyticsTracker
import app.availability.AvailabilityChecker2
import app.availability.QuantityLimitCalculator
import app.auth2.AuthManager
import app.cart.upsell.ConfigLocation as TargetFeature
import app.cart.upsell.TargetFeatureFlags
import com.telneto.bread.features.search.SearchScreenMarker as MenuSearchEvent
import app.di2.DaggerAppComponent
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Opting in is required because the debounce operator used in collectQueries is marked as a flow
 * preview API.
 */
@OptIn(FlowPreview::class)
class MenuSearchViewModel : ViewModel() {

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var menuRepository: MenuRepository

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * These three managers share this view model's scope, and the same instances are handed to
     * searchPlacardViewModel and menuManager.
     */
    val networkManager = NetworkManager(viewModelScope)
    val navigationManager = NavigationManager(viewModelScope)
    val eventChannelManager = EventChannelManager<Any>(viewModelScope)

    val searchPlacardViewModel = SearchPlacardViewModel(
        viewModelScope, networkManager, navigationManager, eventChannelManager
    )

    @Inject
    lateinit var availabilityChecker: AvailabilityChecker2

    @Inject
    lateinit var orderScheduleRepository: OrderScheduleRepository

    /**
     * Only processPendingProduct and clearPendingProductIfLoggedOut read these flags, and both
     * methods do nothing while searchActive is false.
     */
    var pendingAccountAction = false
    var searchActive = false

    val menuManager = MenuItemController(viewModelScope, navigationManager, eventChannelManager)

    @Inject
    lateinit var cartOfferPricing: CartOfferPricing

    @Inject
    lateinit var menuSearchUseCase: SearchRepository

    @Inject
    lateinit var menuSearchAnalytics: SearchAnalyticsTracker

    @Inject
    lateinit var quantityLimitCalculator: QuantityLimitCalculator

    @Inject
    lateinit var orderManager: OrderCartManager

    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var orderMenuRepository: OrderMenuRepository

    @Inject
    lateinit var homeScreenState: HomeScreenState

    /**
     * Despite its name, this is Compose state rather than a flow; it holds the last successful
     * result list, which search copies into searchState.items.
     */
    val resultsFlow = mutableStateOf<List<ProductGridItem>>(ArrayList())
    /**
     * As a StateFlow, this keeps only the latest text and drops a value equal to the current one,
     * so typing the same text again emits nothing new.
     */
    private val queryFlow = MutableStateFlow("")

    /**
     * This is assigned partway through init, so reading searchState before that assignment would
     * fail.
     */
    val searchStateFlow: MutableState<MenuSearchViewState>
    val searchState: MenuSearchViewState
        get() = searchStateFlow.value

    /**
     * These are the fallbacks used when the config or its field is null: a 500 ms debounce and a
     * 3-character minimum.
     */
    private val debounceMillis = 500L
    var searchServiceConfig: MenuSearchServiceConfig? = null
    private val minimumCharacters = 3
    var screenName = ""

    /**
     * The order matters here: dependencies are set first, because the later steps read
     * globalConfigModel and targetServiceModel.
     */
    init {
        (TelnetoApp.appComponent as DaggerAppComponent).let {
            globalConfigModel = it.globalConfigModelProvider.get() as GlobalConfigModel
            orderManager = it.cartModelProvider.get() as OrderCartManager
            menuRepository = it.menuRepository()
            cartRepository = it.cartRepository()
            imageLoader = it.imageLoaderProvider.get() as ImageLoader
            priceFormatter = PriceFormatter()
            availabilityChecker = it.createCartRedeemer()
            orderScheduleRepository = it.menuPricingProvider.get() as OrderScheduleRepository
            cartOfferPricing = it.createCartModelFromChain()
            menuSearchUseCase = SearchRepository(
                it.menuSearchServiceProvider.get() as MenuSearchService,
                it.menuUseCases(),
                MenuDependencies(
                    it.orderRepository.get() as OrderMenuRepository,
                    it.createMenuHelper(),
                    it.imageLoaderProvider.get() as ImageLoader
                )
            )
            menuSearchAnalytics = SearchAnalyticsTracker(it.analyticsProvider.get() as AnalyticsTracker)
            quantityLimitCalculator = it.createPromoModel()
            targetServiceModel = it.targetServiceProvider.get() as TargetFeatureFlags
            telnetoAccountManager = it.telnetoAccountManagerProvider.get() as AuthManager
            orderMenuRepository = it.orderRepository.get() as OrderMenuRepository
            homeScreenState = it.homeScreenStateProvider.get() as HomeScreenState
        }

        // This falls back to an empty list when no suggested terms are configured.
        val searchSuggestions =
            mutableStateOf<List<Any>>(globalConfigModel.suggestedMenuSearchTerms?.suggestions ?: emptyList())

        // onEvent ignores any event that is not a MenuSearchEvent.
        searchStateFlow = mutableStateOf(
            MenuSearchViewState(
                onEvent = { if (it is MenuSearchEvent) onSearchEvent(it) },
                onSearchBarTap = ::onSearchBarTap,
                trackKeyBoardDismissOrEnter = ::trackSearchKeyboardDismissOrEnter,
                searchSuggestions = searchSuggestions,
                menuSearchHeaders = globalConfigModel.menuSearchHeaders
            )
        )

        // The config is stored before collection is launched, because collectQueries reads
        // searchServiceConfig when it starts. A null config leaves the defaults in use.
        val onMenuSearchConfig: (MenuSearchServiceConfig?) -> Unit = { config ->
            searchServiceConfig = config
            viewModelScope.launch { collectQueries() }
        }

        // Use the cached config if present, otherwise fetch it from the target service
        val cachedConfig = targetServiceModel.menuSearchConfig
        // The cached path starts collection during init. The load path stores the result on
        // targetServiceModel for later instances and starts collection only when the callback
        // runs. Text typed before then is not lost, because the new collector receives queryFlow's
        // current value.
        if (cachedConfig != null) {
            onMenuSearchConfig(cachedConfig)
        } else {
            targetServiceModel.contentRetriever.loadContent(
                TargetFeature.MENU_SEARCH_SERVICE.noOSAdornedName,
                MenuSearchServiceConfig::class.java
            ) { config ->
                config as MenuSearchServiceConfig?
                targetServiceModel.menuSearchConfig = config
                onMenuSearchConfig(config)
            }
        }
    }

    /**
     * The debounce time is read once, when collection starts. Each query must stay unchanged for
     * that long before it reaches the block, and a newer query cancels a block that is still
     * running.
     */
    suspend fun collectQueries() {
        queryFlow
            .debounce(searchServiceConfig?.debounceInputMS ?: debounceMillis)
            .collectLatest { query ->
                val minCharacters = searchServiceConfig?.minimumCharacters ?: minimumCharacters

                // With a minimum of 3, "br" is skipped and "bre" is searched. A skipped query
                // leaves the earlier results on screen.
                if (query.length >= minCharacters) {
                    search(query, false)
                }
            }
    }

    private fun onSearchEvent(event: MenuSearchEvent) {
        when (event) {
            is SearchOnType -> {
                viewModelScope.launch {
                    // emit on a MutableStateFlow does not suspend; launching is needed only
                    // because emit is a suspend function.
                    queryFlow.emit(event.text)
                }
            }
            is SearchOnDismissDoneOrEnter -> {
                // This search skips both the debounce and the minimum length, and it is the path
                // that fires analytics.
                search(event.text, true)
            }
        }
    }

    private fun onSearchBarTap() {
        // The page name is empty until a caller sets screenName.
        menuSearchAnalytics.analytics.sendEvent(
            "Int Search Bar Tap",
            mutableMapOf("cd.appPageName" to screenName)
        )
    }

    private fun trackSearchKeyboardDismissOrEnter() {
        // The result count is the size of the current items, which come from the last finished
        // search and can lag behind the text if a search is still running.
        if (searchState.searchText.value.isNotEmpty()) {
            menuSearchAnalytics.trackSearch(
                searchState.items.value.size,
                searchState.searchText.value,
                screenName
            )
        }
    }

    /**
     * When the add waited on an account action, a logged-out user gets a snackbar and the item's
     * loading state is reset, while a logged-in user gets the add. The flag is cleared in both
     * cases, but pendingProduct itself is kept.
     */
    fun processPendingProduct() {
        if (searchActive) {
            menuManager.pendingProduct?.let {
                if (pendingAccountAction) {
                    if (!telnetoAccountManager.isLoggedIn) {
                        MenuItemController.resetLoadingState(it)
                        SnackbarManager.showErrorMessage(
                            globalConfigModel.cyreRixExclusiveData?.snackbarText
                        )
                    } else {
                        menuManager.addToCart(it)
                    }
                } else {
                    menuManager.addToCart(it)
                }
                pendingAccountAction = false
            }
        }
    }

    /**
     * Unlike processPendingProduct, this clears all three of pendingAccountAction, pendingProduct
     * and searchActive, and it does so only when the user is logged out.
     */
    fun clearPendingProductIfLoggedOut() {
        if (searchActive && pendingAccountAction) {
            if (!telnetoAccountManager.isLoggedIn) {
                menuManager.let {
                    if (it.pendingProduct != null) {
                        MenuItemController.resetLoadingState(it.pendingProduct!!)
                    }
                }

                SnackbarManager.showErrorMessage(
                    globalConfigModel.cyreRixExclusiveData?.snackbarText
                )
                pendingAccountAction = false
                menuManager.pendingProduct = null
                searchActive = false
            }
        }
    }

    fun onProductClick(product: ProductGridItem) {
        // A retired product is checked first, so it goes to the placard even if it also has a
        // redirect category.
        when {
            product.isRetired -> {
                // The placard screen receives the product's placard id and category name as
                // extras.
                menuManager.navigationChannel.navigateToPage(
                    NavigationData(
                        destination = RetiredPlacardActivity::class.java,
                        extras = mutableMapOf(
                            "PLACARD_ID" to product.placardId,
                            "CATEGORY_NAME" to product.categoryName,
                        )))
            }

            product.redirectCategory != null -> {
                menuManager.openRedirectCombo(product.redirectCategory!!)
            }

            else -> {
                menuManager.openProductDetails(product)
            }
        }
    }

    /**
     * If fireAnalytics is true, fire off analytics
     * Should always be true if application was triggered by text UI, but false if triggered by a debounced coroutine flow
     */
    fun search(query: String, fireAnalytics: Boolean) {
        // The loading flag is set inside the request and reset in onFinally, so it goes back to
        // false whether the search succeeds or fails.
        networkManager.start(
            ExecuteParams(
                request = {
                    searchState.isLoading.value = true
                    com.telneto.bread.features.search.FetchSearchResults(
                        menuSearchUseCase,
                        query,
                        searchServiceConfig?.searchEngineId
                    ).invoke(viewModelScope)
                },
                onSuccess =
                    F@{

                        // A null result is treated as an empty list, which sets noResultsFound to
                        // true.
                        resultsFlow.value = it.orEmpty()
                        // The screen lists the search state's items and shows "no results" by its flag.
                        searchState.items.value = resultsFlow.value
                        searchState.noResultsFound.value = resultsFlow.value.isEmpty()
                        // Debounced searches stop here, after the state update, so they fire no
                        // success analytics.
                        if (!fireAnalytics) return@F
                        val searchText = searchState.searchText.value
                        // When no suggestion list is configured, the elvis default counts the
                        // search as TEXT. Otherwise the search counts as SUGGESTED only if
                        // the text exactly matches a configured suggestion.
                        if (globalConfigModel.suggestedMenuSearchTerms?.suggestions?.contains(searchText) ?: false) {
                            searchState.searchType.value = "SUGGESTED"

                        } else {
                            searchState.searchType.value = "TEXT"
                        }
                        // The same null-to-empty result is reported, together with the type just
                        // chosen.
                        menuSearchAnalytics.onSearchSuccessEvent(
                            it.orEmpty(), searchText, screenName, searchState.searchType.value
                        )
                    },
                onError = {
                    SnackbarManager.showMessage()
                },
                onFinally = {
                    searchState.isLoading.value = false
                },
                showLoadingSpinner = false
            )
        )
    }
}
