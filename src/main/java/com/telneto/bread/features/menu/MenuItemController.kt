/*
 * Handles what the menu product grid does with a product: adding it to the cart, opening its
 * detail or customize screen, and going to combo screens. An add starts in addToCart, which checks
 * the cafe state. If that check passes, it launches loadCartItem, which finds the placard in the
 * current cafe's menu and passes its default option set to addCartItem. Otherwise the product is
 * kept in pendingProduct and the start-order screen opens. addCartItem can stop for login, send a
 * combo event, or run the add through productFlowManager while it updates the product's progress
 * and failure flags. Screens are opened through navigationChannel, and UI events are sent on
 * eventChannel.
 */
package com.telneto.bread.features.menu

import analytics2.AnalyticsTracker
import analytics2.ReservationAnalytics
import android.os.Bundle
import app.auth2.AuthManager
import app.availability.AvailabilityChecker2
import app.availability.QuantityLimitCalculator
import app.availability.SettingsHolder
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.features.menu.productgrid.helper.ProductGridHelper
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.findFirstAvailableCategory
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.features.cart.CartRepository as CartManager
import cartextensions.hasCafeSelected
import com.telneto.bread.features.cart.bakeryUpsellDrawer.DispatchingLambda
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda
import com.telneto.bread.features.confirmcafe.ConfirmCafeCallback
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.productgrid.RedirectCategory
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.CartOfferPricing
import app.payment3.ComboPreferences
import scope.AppCoroutineScope
import app.di2.DaggerAppComponent
import kotlinx.coroutines.launch
import cartextensions.needsCafeConfirmation
import com.telneto.bread.order.model.CartItemFactory
import app.cart.source.PreviousLocation
import javax.inject.Inject

/**
 * The coroutine scope launches loadCartItem and is also handed to productFlowManager and
 * searchHelper, and both channels are shared with searchHelper.
 */
class MenuItemController(
    val coroutineScope: AppCoroutineScope,
    val navigationChannel: NavigationManager,
    val eventChannel: EventChannelManager<Any>
) {
    /**
     * A non-null value lets a later addToCart skip the cafe-confirmation check. It is set when the
     * start-order flow or the CyreRix login prompt interrupts an add.
     */
    var pendingProduct: ProductGridItem? = null
    /**
     * Overwritten on every addToCart and forwarded in the ShowAuthDrawer event, so it holds the
     * most recent call's value even when the add is deferred.
     */
    private var fromMenuSearch = false
    /**
     * Stored from the placard argument only when addToCart takes the direct add path, and cleared
     * by nothing shown here.
     */
    private var pendingPlacard: Placard? = null
    /**
     * Replaced on every addToCart, and invoked directly by addCartItem only on the combo path.
     */
    var addFinalizeCallback: (() -> Unit)? = null
    var menuItems: List<Any> = listOf()

    @Inject
    lateinit var comboNavigationDataProvider: ComboNavigationHelper

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var cartHelper: CartManager

    @Inject
    lateinit var orderManager: OrderScheduleRepository

    @Inject
    lateinit var settingsHelper: AvailabilityChecker2

    @Inject
    lateinit var menuHelper: SettingsHolder

    @Inject
    lateinit var stringHelper: CartItemFormatter

    @Inject
    lateinit var networkStateHelper: QuantityLimitCalculator

    @Inject
    lateinit var menuRepository: MenuRepository

    @Inject
    lateinit var analyticsWrapper: ReservationAnalytics

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var upsellHelper: UpsellDrawerDisplayHelper

    @Inject
    lateinit var subscriberPricingHelper: CartOfferPricing

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var comboItemHelper: ComboPreferences

    @Inject
    lateinit var orderStateHelper: CafeSelectionManager

    /**
     * Runs before productGridHelper, productFlowManager and searchHelper are initialized, because
     * Kotlin runs initializers in declaration order. The cast throws if the app component is not a
     * DaggerAppComponent.
     */
    init {
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        comboNavigationDataProvider = appComponent.createMenuUseCase()
        cartModel = appComponent.cartModel.get()
        menuModel = appComponent.orderRepository.get()
        cartHelper = appComponent.createCartUseCases()
        orderManager = appComponent.menuPricingProvider.get()
        settingsHelper = appComponent.createCartRedeemer()
        // Unlike the other fields, this one is a new SettingsHolder that is given its settings
        // from the component rather than fetched whole.
        menuHelper = SettingsHolder().apply {
            this.settings = appComponent.cardAnalytics.get()
        }
        stringHelper = appComponent.createCartOrderModel()
        networkStateHelper = appComponent.createPromoModel()
        menuRepository = appComponent.createRepositoriesFromChain()
        // The wrapper and analytics both take their tracker from the same analyticsProvider.
        analyticsWrapper = ReservationAnalytics(appComponent.analyticsProvider.get())
        analytics = appComponent.analyticsProvider.get()
        upsellHelper = appComponent.upsellHelperProvider.get()
        subscriberPricingHelper = appComponent.createCartModelFromChain()
        telnetoAccountManager = appComponent.accountManagerProvider.get()
        comboItemHelper = appComponent.comboPreferencesProvider.get()
        orderStateHelper = appComponent.cartUiModel.get()
    }

    val productGridHelper = ProductGridHelper()
    /**
     * One manager runs the add-to-cart work in addCartItem and is also passed to searchHelper.
     */
    private val productFlowManager = NetworkManager(coroutineScope)

    val searchHelper = SearchPlacardViewModel(
        coroutineScope, productFlowManager,
        navigationChannel, eventChannel
    )

    /**
     * With the default arguments, fromMenuSearch is true and the finalize callback is a new
     * ConfirmCafeCallback.
     */
    fun addToCart(
        item: ProductGridItem,
        placard: Placard? = null,
        fromMenuSearch: Boolean = true,
        addFinalize: () -> Unit = ConfirmCafeCallback(17)
    ) {
        // Both are stored before the branch, so a later deferred add still sees this call's
        // values.
        this.fromMenuSearch = fromMenuSearch
        addFinalizeCallback = addFinalize
        // A direct add needs a selected cafe plus either no pending confirmation or a non-null
        // pendingProduct. For example, if a cafe is selected and confirmation is still needed, an
        // add resumed after start-order or login has pendingProduct set, so it passes.
        if (cartModel.hasCafeSelected() && (!cartModel.needsCafeConfirmation() || pendingProduct != null)) {
            pendingPlacard = placard
            // Cleared before launching, so the next fresh add must pass the confirmation check
            // again.
            pendingProduct = null
            // The placard lookup and addCartItem run inside this coroutine, not on the caller's
            // path.
            coroutineScope.launch { loadCartItem(item) }
            return
        }
        // No confirmed cafe yet: remember the product and start the order flow first.
        pendingProduct = item
        // The extra marks the product grid as the screen the cafe-confirmation flow came from.
        navigationChannel.navigate(
            NavigationData(
                StartOrderActivity::class.java,
                extras = mutableMapOf("CONFIRM_CAFE_PREVIOUS_LOCATION" to PreviousLocation.PRODUCT_GRID)
            )
        )
    }

    /**
     * CyreRix-exclusive items need a logged-in account. The product is kept pending and the login
     * prompt is raised instead of adding.
     */
    fun addCartItem(placard: Placard, product: ProductGridItem, cartItem: CartItem) {
        // Returns before any progress flag changes, so the card shows no add in progress while the
        // login prompt is up.
        if (placard.defaultOptSet.isCyreRixExclusive && !telnetoAccountManager.isLoggedIn()) {
            pendingProduct = product
            eventChannel.send(ShowAuthDrawer(fromMenuSearch))
            return
        }
        // Combos are not added here. The event carries the cart item and product onward, and the
        // finalize callback runs at once.
        if (product.isCombo) {
            eventChannel.send(ProductCardAddComboEvent(cartItem, product))
            addFinalizeCallback?.invoke()
            return
        }
        // Progress is set and any earlier failure is cleared before the work starts. The third
        // lambda passed to ExecuteParams calls resetLoadingState, which ends progress and marks a
        // failure.
        product.isAddToCartInProgress.value = true
        product.isAddItemFailed.value = false
        productFlowManager.start(
            ExecuteParams(
                { AddItemToCartSuspendLambda(this, cartItem)() },
                SwitchDispatchLambda(7, this, cartItem),
                { resetLoadingState(product) },
                { DispatchingLambda(product, this)() },
                showLoadingSpinner = false
            )
        )
    }

    /** Finds the product's placard in the current cafe's menu and adds its default option set. */
    private fun loadCartItem(item: ProductGridItem) {
        // If the placard is missing from the current cafe's menu, the add stops silently and the
        // product's flags stay unchanged.
        val placard = menuRepository.findPlacard(cartModel.cafeSession.currentCafeId, item.placardId)
            ?: return
        addCartItem(placard, item, CartItemFactory.fromOptSet(placard.defaultOptSet))
    }

    /**
     * Earlier combo selections are cleared even when no category is found and the method returns
     * early.
     */
    fun navigateToCombo(item: ProductGridItem) {
        comboItemHelper.clearComboSelections()
        val category = menuModel.findFirstAvailableCategory() ?: return
        navigationChannel.navigate(
            comboNavigationDataProvider.buildComboNavigationData(
                category.comboId,
                item.comboConversionCta?.comboOptSetId ?: 0L,
                category.name
            )
        )
    }

    /**
     * The cafe id comes from cartModel, with 0 used when it is null. The customize flag is always
     * true here, and the product source is set only for the You Pick Two case.
     */
    fun openCustomize(item: ProductGridItem, fromYouPickTwo: Boolean) {
        val bundle = Bundle()
        bundle.putLong("PLACARD_ID", item.placardId)
        bundle.putString("PLACARD_NAME", item.name)
        bundle.putLong("CAFE_ID", cartModel.cafeId?.toLong() ?: 0L)
        bundle.putString("SUB_CATEGORY_NAME", item.subCategoryName)
        bundle.putBoolean("FROM_MENU_SEARCH_CUSTOMIZE", true)
        if (fromYouPickTwo) {
            bundle.putSerializable("PLACARD_SOURCE", PlacardSource.YOU_PICK_TWO)
        }
        // The analytics event carries the placard id as text, passed through wrapWithSemicolons.
        analytics.sendEvent(
            "Customize Menu Tap",
            mapOf("&&products" to item.placardId.toString().wrapWithSemicolons())
        )
        navigationChannel.onNavigate(bundle, PlacardDetailsActivity::class.java)
    }

    /**
     * Unlike openCustomize, this takes the cafe id from the product itself, decides the combo
     * source from product.isCombo, sends no analytics and sets no customize flag.
     */
    fun openProductDetails(product: ProductGridItem) {
        val bundle = Bundle()
        bundle.putLong("PLACARD_ID", product.placardId)
        bundle.putString("PLACARD_NAME", product.name)
        bundle.putLong("CAFE_ID", product.cafeId ?: 0L)
        bundle.putString("SUB_CATEGORY_NAME", product.subCategoryName)
        if (product.isCombo) {
            bundle.putSerializable("PLACARD_SOURCE", PlacardSource.YOU_PICK_TWO)
        }
        navigationChannel.onNavigate(bundle, PlacardDetailsActivity::class.java)
    }

    /**
     * A null category falls back to combo id 0 and a blank name, and the option set id is always
     * 0.
     */
    fun openRedirectCombo(redirectCategory: RedirectCategory?) {
        navigationChannel.navigate(
            comboNavigationDataProvider.buildComboNavigationData(
                redirectCategory?.comboId ?: 0L,
                0L,
                redirectCategory?.name ?: ""
            )
        )
    }

    /** Set by the combo screen before it opens a product for one of its slots. */
    var isCombo = false
    var selectedAllergenItems: List<CartItem> = emptyList()

    /**
     * Opens [item] for a combo slot: its placard's default option set, in the current cafe, is the
     * cart item that [addFinalize] receives. Nothing happens when the placard is not in the menu.
     */
    fun openProduct(item: ProductGridItem, addFinalize: (CartItem) -> Unit) {
        val placard = menuRepository.findPlacard(cartModel.cafeSession.currentCafeId, item.placardId) ?: return
        addFinalize(CartItemFactory.fromOptSet(placard.defaultOptSet))
    }

    /** Drops [product] as the pending product and ends its add-to-cart progress. */
    fun dismissProduct(product: ProductGridItem, scrollOffset: Int?) {
        pendingProduct = null
        product.isAddToCartInProgress.value = false
    }

    companion object {
        /**
         * Static, so it can be called from the ExecuteParams lambda in addCartItem. It ends the
         * in-progress state and sets the failure flag, unlike dismissProduct, which leaves the
         * failure flag alone.
         */
        @JvmStatic
        fun resetLoadingState(item: ProductGridItem) {
            item.apply {
                this.isAddToCartInProgress.value = false
                this.isAddItemFailed.value = true
            }
        }
    }
}
