/*
 * Holds product-grid items that were set aside for sign-in and later adds them to the cart in one
 * batch. addPendingItems walks the held items and asks ProductGridHelper to resolve each one's
 * availability. The helper calls back into checkForCyreRixExclusiveAndAddToCart with a built
 * CartItem. Cart items collect in addedItems until their count equals the count of held items.
 * processPendingItems then sends them all in a single addItems request, and clearSelection resets
 * both lists and each item's progress and failure flags.
 */
package com.telneto.bread.com.telneto.bread.features.menu.productgrid

import app.auth2.AuthManager
import app.availability.QuantityLimitCalculator
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.features.menu.productgrid.helper.ProductGridHelper
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import app.location.CartItemSource
import com.telneto.bread.common.models.Placard
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.menu.ShowAuthDrawer
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.model.CartOfferPricing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scope.AppCoroutineScope
import javax.inject.Inject

class ProductGridViewModel(

    val coroutineScope: AppCoroutineScope,
    val navigationChannel: NavigationManager,
    val eventChannel: EventChannelManager<Any>
) {

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var menuRepository: MenuRepository

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var orderSessionManager: QuantityLimitCalculator

    @Inject
    lateinit var orderRepository: CartOfferPricing

    @Inject
    lateinit var upsellRepository: UpsellDrawerDisplayHelper

    /**
     * Fields are filled by hand from the app's Dagger component, not injected at construction. The
     * this@ProductGridViewModel qualifier is needed where the component has a member of the same
     * name, as with orderRepository, which the component also exposes, so an unqualified
     * assignment would resolve against the component.
     */
    init {
        with(TelnetoApp.getAppComponent() as DaggerAppComponent) {
            this@ProductGridViewModel.cartModel = cartModelProvider.get()
            cartRepository = createCartUseCases()
            menuModel = orderRepository.get()
            this@ProductGridViewModel.menuRepository = menuRepository()
            this@ProductGridViewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
            orderSessionManager = createPromoModel()
            this@ProductGridViewModel.orderRepository = createCartModelFromChain()
            upsellRepository = upsellDrawerDisplayHelperProvider.get()
        }
    }

    private val productGridHelper = ProductGridHelper()
    /**
     * Shared with every SearchPlacardViewModel built in addPendingItems, so their requests and the
     * batch add all run through the same dispatcher on coroutineScope.
     */
    private val actionDispatcher = NetworkManager(coroutineScope)

    /**
     * Items waiting to be added; their count is the target that addedItems must reach before the
     * batch request is sent.
     */
    var exclusiveItems = mutableListOf<ProductGridItem>()
    val addedItems = arrayListOf<CartItem>()

    private fun checkForCyreRixExclusiveAndAddToCart(
        placard: Placard,
        item: ProductGridItem,
        cartItem: CartItem
    ) {
        // An exclusive placard with no signed-in user is queued and the sign-in drawer is
        // requested; otherwise the item is marked in progress and its cart item joins the batch.
        if (placard.defaultOptSet.isCyreRixExclusive && !telnetoAccountManager.isLoggedIn()) {
            exclusiveItems.add(item)
            eventChannel.send(ShowAuthDrawer(false))
        } else {
            cartItem.availability = item.availability
            item.isAddToCartInProgress.value = true
            item.isAddItemFailed.value = false
            addedItems.add(cartItem)
            // The batch goes out only once every queued item has produced a cart item. With three
            // queued items, the first two callbacks just collect and the third sends all three.
            if (addedItems.size == exclusiveItems.size) processPendingItems()
        }
    }

    // Submits all resolved cart items in one request
    private fun processPendingItems() {
        // onFinally asks for an upsell whether the add succeeded or failed, and stores the result
        // in the drawer state.
        actionDispatcher.start(ExecuteParams(
            request = { cartRepository.addItems(CartItemList(addedItems), CartItemSource.PRODUCT) },
            onSuccess = { clearSelection(isFailed = false) },
            onError = { clearSelection(isFailed = true) },
            onFinally = { upsellRepository.requestUpsell(null) { upsellRepository.upsellDrawerState.value = it } },
            showLoadingSpinner = true
        ))
    }

    /**
     * Clears the batch and resets every queued item's in-progress flag, marking each as failed
     * when isFailed is true. The queue is emptied only after the loop, so every item gets its
     * flags first.
     */
    fun clearSelection(isFailed: Boolean) {
        addedItems.clear()
        exclusiveItems.apply {
            forEach {
                it.isAddToCartInProgress.value = false
                it.isAddItemFailed.value = isFailed
            }
            clear()
        }
    }

    suspend fun addPendingItems() {
        // An explicit iterator lets items whose placard cannot be resolved be removed while the
        // queue is walked. Items are resolved one after another, because each resolveAvailability
        // call is suspended in turn.
        exclusiveItems.iterator().apply {
            while (hasNext()) {
                val item = next()
                // A fresh helper per item keeps each item's placard details separate.
                val ingredientsHelper = SearchPlacardViewModel(
                    coroutineScope,
                    actionDispatcher,
                    navigationChannel,
                    eventChannel
                )
                // The availability lookup runs on the IO dispatcher. The callback to
                // checkForCyreRixExclusiveAndAddToCart may fire inside it, or later from the
                // out-of-stock dialog.
                withContext(Dispatchers.IO) {
                    val result = productGridHelper.resolveAvailability(
                        coroutineScope,
                        navigationChannel,
                        ingredientsHelper,
                        item,
                        cartModel.cafeId,
                        isEligibilityCheck = true,
                        onComplete = ::checkForCyreRixExclusiveAndAddToCart
                    )
                    // A null result means the placard has no default item id, so the item leaves
                    // the queue and the target count drops. With three queued and one removed, two
                    // collected cart items now trigger the batch. The non-empty check stops an
                    // empty request when every item was removed, since 0 equals 0.
                    if (result == null) {
                        remove()
                        if (addedItems.isNotEmpty() && addedItems.size == exclusiveItems.size) processPendingItems()
                    }
                }
            }
        }
    }
}
