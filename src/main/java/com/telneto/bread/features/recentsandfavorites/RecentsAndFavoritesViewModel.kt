/*
 * Backs the recents-and-favorites screen. On creation it builds its use cases and managers by hand
 * from the app component, picks the starting tab from login state, and for logged-in users starts
 * loading recents through networkManager. The loader is given callbacks for adding to cart,
 * pressing an item, unfavoriting and favoriting, and each one turns a user action into work on
 * addToCartHelper, navigationManager or ModalController. Load results go to
 * RecentsAndFavoritesResultHandler with kind 0 for success and 1 for error. The lateinit
 * dependency fields must all be assigned in init before anything reads them.
 */
package com.telneto.bread.features.recentsandfavorites

import app.auth2.AuthManager
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.items.CartItemCaloriesProvider
import app.cart.items.CartItemHelperHolder
import app.cart.items.ComboAvailabilityMessenger
import app.cart.items.ImageLoaderHolder
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.AddFavoriteState
import com.telneto.bread.common.composables.managers.ComboSummaryState
import com.telneto.bread.common.composables.managers.CustomizeState
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.ProductDetailState
import com.telneto.bread.common.composables.managers.RetiredProductDetailState
import com.telneto.bread.common.extensions.isMixAndMatchCombo
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.getCustomizeBundle
import com.telneto.bread.common.models.getPdpBundle
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.features.cart.addToCartHelper.AddToCartHelper
import com.telneto.bread.features.cart.addToCartHelper.NavigateAction
import com.telneto.bread.features.cart.addToCartHelper.ToCustomize
import com.telneto.bread.features.home.usecase.ReorderUseCase
import app.cartitem.CartItemStateMapper as ProductRecentBuilder
import com.telneto.bread.features.recentsandfavorites.usecase.FavoritesManager
import com.telneto.bread.features.recentsandfavorites.usecase.GetFavoriteCartItemsUseCase
import com.telneto.bread.features.recentsandfavorites.usecase.RecentsAndFavoritesUseCase
import com.telneto.bread.features.recentsandfavorites.usecase.RecentsAndFavoritesLoader as RecentsAndFavoritesRequest
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.views.mixandmatch.MixAndMatchActivity
import app.di2.DaggerAppComponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import recent.RecentItemFactory as ProductFactory
import composehelpers.ComposeHelpers.stateOf

class RecentsAndFavoritesViewModel: ViewModel() {

    companion object {

        /**
         * Lives in the companion, so one value is shared by every instance and outlives this
         * ViewModel. It stays null until an added item first leads to navigation, when onAdd
         * copies entryMode here.
         */
        var lastEntryMode: RecentsAndFavsSource? = null
    }

    /**
     * Each manager is handed viewModelScope, so work they launch there is cancelled when the
     * ViewModel is cleared.
     */
    val networkManager = NetworkManager(viewModelScope)

    val navigationManager = NavigationManager(viewModelScope)

    /**
     * Only ToCustomize actions are handled, turning the item's customize bundle into a
     * CustomizeState event. Any other action falls through the when and does nothing here.
     */
    val addToCartHelper = AddToCartHelper(viewModelScope) { action ->

        when (action) {
            is ToCustomize -> navigationManager.emit(CustomizeState(action.cartItem.getCustomizeBundle()))
        }
    }

    /**
     * Defaults to STANDALONE and is only read when onAdd records it into lastEntryMode.
     */
    var entryMode = RecentsAndFavsSource.STANDALONE

    @Inject lateinit var recentsAndFavoritesUseCase: RecentsAndFavoritesUseCase
    @Inject lateinit var homeUseCase: ReorderUseCase
    @Inject lateinit var favoritesUseCase: FavoritesManager
    @Inject lateinit var cartModel: OrderCartManager
    @Inject lateinit var telnetoAccountManager: AuthManager
    @Inject lateinit var globalConfig: GlobalConfigModel
    @Inject lateinit var menuModel: OrderMenuRepository

    /**
     * Starts on the recents tab, but init overwrites it straight away from login state.
     */
    val accountState = stateOf<RecentsFavoritesTab>(RecentsTab2.INSTANCE)

    /**
     * Casts the app component to DaggerAppComponent to reach its providers directly, and the cast
     * throws ClassCastException if TelnetoApp.appComponent is another type.
     */
    init {

        (TelnetoApp.appComponent as DaggerAppComponent).run {

            // Assembles the recents pipeline by hand. The loader gets a product factory whose
            // builder holds image, customization, price and calorie helpers, and favorites come
            // through GetFavoriteCartItemsUseCase over the cart item and favorites repositories.
            // Several providers are called more than once, so whether those objects are shared
            // depends on how the component scopes them.
            recentsAndFavoritesUseCase = RecentsAndFavoritesUseCase(
                currentCafeModel = cartUiModelProvider.get(),
                menuModel = orderMenuRepositoryProvider.get(),
                orderHistoryUseCase = provideOrderUseCase(),
                dynamicPricingModel = cartOrderModelProvider.get(),
                factory = RecentsAndFavoritesLoader(
                    menuItemTransitionHelper = provideRecentsFavoritesDataSource(),
                    productFactory = ProductFactory(
                        recentBuilder = ProductRecentBuilder(
                            menuModel = orderMenuRepositoryProvider.get(),
                            imagePlugin = ImageLoaderHolder(cardAnalyticsProvider.get()),
                            customizationsPlugin = CartItemHelperHolder(provideCartOrderModel()),
                            pricePlugin = ComboAvailabilityMessenger(
                                moneyFormatter = PriceFormatter(),
                                context = appModule.provideAppContext(),
                                subscriberPricingHelper = provideCartOfferModel(),
                                priceDeterminer = provideCartPriceModel()
                            ),
                            caloriesWithSidePlugin = CartItemCaloriesProvider(
                                cartItemHelper = provideCartOrderModel(),
                                currentCafeModel = cartUiModelProvider.get(),
                            ),
                            currentCafeModel = cartUiModelProvider.get()
                        ),
                        menuModel = orderMenuRepositoryProvider.get()
                    ),
                    context = appModule.provideAppContext(),
                    dateFormatter = DateFormatter(),
                    cartModel = cartModelProvider.get()
                ),
                fetchFavoritesUseCase = GetFavoriteCartItemsUseCase(
                    service = provideCartItemRepository(),
                    cache = provideFavoritesRepository(),
                    telnetoAccountManager = telnetoAccountManagerProvider.get()
                ),
                cafeMenuRepository = provideOrderUseCases()
            )
            homeUseCase = provideHomeUseCase()

            favoritesUseCase = FavoritesManager(
                telnetoAccountManager = telnetoAccountManagerProvider.get(),
                service = favoritesServiceProvider.get(),
                cache = provideFavoritesRepository()
            )

            // Must run before init reads telnetoAccountManager and before loadRecents reads
            // cartModel.
            this@RecentsAndFavoritesViewModel.cartModel = cartModelProvider.get()
            this@RecentsAndFavoritesViewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
            this@RecentsAndFavoritesViewModel.globalConfig = globalConfigModelProvider.get()
            menuModel = orderMenuRepositoryProvider.get()
        }

        // Logged-in users start on recents, guests on favorites. For example, isLoggedIn false
        // gives FavoritesTab, and the check below then starts no load at all.
        accountState.value = if (telnetoAccountManager.isLoggedIn) RecentsTab2.INSTANCE else FavoritesTab.INSTANCE

        if (telnetoAccountManager.isLoggedIn) {
            loadRecents()
        }
    }

    /**
     * Removes the favorite [favoriteId] on the server and then from the cache; run by the remove-favorite
     * modal's accept button (RecentsAndFavoritesAction kind 0).
     */
    suspend fun deleteFavorite(favoriteId: Long): Unit? = UnfavoriteCoroutine(this, favoriteId)()

    /**
     * Starts one network request whose work builds a RecentsAndFavoritesRequest with a callback
     * for every item action and then calls load(). The cart's fulfillmentDate is read when that
     * request block runs, not when loadRecents is called. Unfavoriting only shows a confirmation
     * modal, whose accept button runs RecentsAndFavoritesAction with the item id and whose cancel
     * button carries no action. Favoriting emits AddFavoriteState for the navigator's
     * add-favorites screen, with the item stored as FAVORITE.
     */
    fun loadRecents() {

        networkManager.start(
            ExecuteParams(
                request = {

                    RecentsAndFavoritesRequest(
                        recentsAndFavoritesUseCase,
                        onAdd = { cartItems ->
                            viewModelScope.launch {
                                // Launched on viewModelScope, so cart processing stops if the
                                // ViewModel is cleared. Only a NavigateAction result leads to
                                // navigation, and any other result is ignored here.
                                addToCartHelper
                                    .processCartItems(cartItems)
                                    .also {
                                        if (it is NavigateAction) {
                                            // Recorded before navigating, so the entry mode is
                                            // saved even though the navigation leaves this screen.
                                            lastEntryMode = entryMode
                                            navigationManager.navigateToPage(it.navigationData)
                                        }
                                    }
                            }
                        },
                        onPress = { cartItem, onClick ->
                            if (onClick.isRetired) {
                                // Retired items open the retired placard screen taken from the
                                // navigator's ActivityClassProvider. A missing placardId is sent
                                // as 0L rather than null.
                                navigationManager.emit(
                                    RetiredProductDetailState(
                                        navigationData = NavigationData(
                                            destination = (NavigatorHolder.getNavigator() as ActivityClassProvider).retiredPlacardActivity,
                                            serializableExtras = mutableMapOf("PLACARD_ID" to (onClick.placardId ?: 0L))
                                        )
                                    )
                                )
                            } else if (i_2.Y(cartItem)) {
                                // Reached only for a non-retired item for which i_2.Y(cartItem)
                                // holds. Mix-and-match status is looked up on the menu by item id
                                // and sets the FROM_MIX_AND_MATCH flag. When there is a cart, it
                                // also decides which screen opens.
                                val isMixAndMatch = menuModel.isMixAndMatchCombo(cartItem.itemId)
                                // The mix-and-match and start-order branches both use this bundle.
                                // The combo-summary branch builds its own bundle with PAST_ORDER
                                // as its source.
                                val comboBundle = Bundle().apply {

                                    putSerializable("COMBO_ID", cartItem.itemId)
                                    putSerializable("PLACARD_SOURCE", PlacardSource.RECENTS)
                                    putParcelable("CART_ITEM", cartItem)
                                    putBoolean("FROM_MIX_AND_MATCH", isMixAndMatch)
                                    putBoolean("FROM_COMBO", true)
                                }
                                when {
                                    // Branch order matters here. With a cart, mix-and-match combos
                                    // go to MixAndMatchActivity and other combos go to the combo
                                    // summary. Without a cart, both kinds go to StartOrderActivity
                                    // with the combo bundle. For example, hasCart true and
                                    // isMixAndMatch false emits ComboSummaryState.
                                    cartModel.hasCart && isMixAndMatch -> navigationManager.navigateToPage(
                                        NavigationData(
                                            destination = MixAndMatchActivity::class.java,
                                            extras = mutableMapOf("COMBO_BUNDLE" to comboBundle)
                                        )
                                    )
                                    cartModel.hasCart -> navigationManager.emit(
                                        ComboSummaryState(
                                            bundle = Bundle().apply {
                                                putParcelable("CART_ITEM", cartItem)
                                                putBoolean("FROM_RECENTS_AND_FAVORITES", true)
                                                putSerializable("PLACARD_SOURCE", PlacardSource.PAST_ORDER)
                                                putString("CATEGORY_NAME", "Recents")
                                            }
                                        )
                                    )
                                    else -> navigationManager.navigateToPage(
                                        NavigationData(
                                            destination = StartOrderActivity::class.java,
                                            extras = mutableMapOf("COMBO_BUNDLE" to comboBundle)
                                        )
                                    )
                                }
                            } else {
                                // Every other non-retired item opens the product detail page built
                                // from its PDP bundle.
                                navigationManager.emit(ProductDetailState(cartItem.getPdpBundle()))
                            }
                        },
                        unfavorite = { cartItemId ->

                            ModalController.show(
                                ModalData(
                                    title = k_2.I(R.string.remove_favorite_header),
                                    acceptButton = Action(
                                        label = k_2.I(R.string.remove_favorites_button as Int?),
                                        action = RecentsAndFavoritesAction(
                                            receiver = this@RecentsAndFavoritesViewModel,
                                            argument = cartItemId,
                                            action = 0
                                        )::invoke
                                    ),
                                    cancelButton = Action(label = k_2.I(R.string.remove_favorites_link as Int?)),
                                )
                            )
                        },
                        onFavorite = { cartItem ->
                            navigationManager.emit(
                                AddFavoriteState(
                                    data = NavigationData(
                                        destination = (NavigatorHolder.getNavigator() as ActivityClassProvider).addFavoritesActivity,
                                        extras = mutableMapOf("FAVORITE" to cartItem)
                                    )
                                )
                            )
                        },
                        fulfillmentDate = cartModel.fulfillmentDate
                    ).load()
                },
                onSuccess = RecentsAndFavoritesResultHandler(this@RecentsAndFavoritesViewModel, 0),
                onError = RecentsAndFavoritesResultHandler(this@RecentsAndFavoritesViewModel, 1)
            )
        )
    }
}
