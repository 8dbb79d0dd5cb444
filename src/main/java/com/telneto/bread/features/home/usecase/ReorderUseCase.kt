/*
 * Re-adds a past order's items to the cart. reorder picks one of two paths. With no active cart or
 * no order type, the whole order goes to ApplyPastOrderLambda on the IO dispatcher. Otherwise
 * self-service swaps run for the current order type, and the items go through addItemsToCart with
 * the cart's cafe and formatted fulfillment date. addItemsToCart loads menu and cart data on IO,
 * then hands the result to an AddToCartHelper whose events are forwarded through
 * DispatchingCallback. Any exception is logged and rethrown to the caller.
 */
package com.telneto.bread.features.home.usecase

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.utils.SelfServiceSwapper
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.cart.addToCartHelper.AddToCartFailure
import com.telneto.bread.features.cart.addToCartHelper.AddToCartHelper
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.home.reordercarousel.ReorderCarouselHandler
import com.telneto.bread.features.recentsandfavorites.RecentsDataSource
import com.telneto.bread.order.MenuLoader
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.repository.CafeLookupRepository
import com.telneto.bread.order.repository.CartRepository as OrderRepository
import logging.Logger2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class ReorderUseCase @Inject constructor(
    val cafeInfoRepository: CafeLookupRepository,
    val cartRepository: CartRepository,
    private val cartModel: OrderCartManager,
    val orderRepository: OrderRepository,
    val cafeMenuRepository: MenuLoader,
    val menuItemTransitionHelper : RecentsDataSource,
    private val selfServiceSwapHelper: SelfServiceSwapper,
) {

    /**
     * The helper runs in its own IO scope, created together with this object, so its work is not
     * tied to the calling coroutine.
     */
    private val addToCartHelper = AddToCartHelper(
        coroutineScope = CoroutineScope(Dispatchers.IO + Job()),
        onEvent = {
            // Add-to-cart results (an item to customize) go on to the carousel's handler (kind 3).
            DispatchingCallback(this, 3)(it)
        }
    )
    // Carousel Handler
    var reorderCarousel: ReorderCarouselHandler? = null
    init {
        // Field injection runs after the property initializers above, so addToCartHelper already
        // exists when this block runs.
        TelnetoApp.getAppComponent().inject(this)
    }

    suspend fun addItemsToCart(items: List<CartItem>,cafeId: Long,date: String?): Unit {
        val cartItems = withContext(Dispatchers.IO) {
            LoadMenuAndCartLambda(this@ReorderUseCase, cafeId, date, items)(this)
        }
        // Only AddToCartFailure.Instance counts as a failure, and it becomes a bare Exception that
        // reorder logs and rethrows. Any other result returns normally.
        val result = addToCartHelper.processCartItems(cartItems)
        if (result == AddToCartFailure.Instance) {
            throw Exception()
        }
    }

    suspend fun reorder(order: PastOrder,isFirstLineItemSelfService:Boolean) {
        try {
            val type: OrderType? = cartModel.orderType

            // Without an active cart or order type the past order is applied as a whole
            if (!cartModel.hasCart || type == null) {
                withContext(Dispatchers.IO) {
                    ApplyPastOrderLambda(order, this@ReorderUseCase, isFirstLineItemSelfService)(this)
                }
            } else {
                val orderItems = order.items ?: listOf()
                selfServiceSwapHelper.applySelfServiceSwaps(CartItemList(orderItems), type)

                val items = order.items ?: listOf()
                // If the cart is null, the cafe id falls back to 0.
                val cafeId = cartModel.cart?.cafeId ?: 0L
                addItemsToCart(items, cafeId,cartModel.formattedFulfillmentDate)
            }
        } catch (e: Exception) {
            // The text falls back from message to localizedMessage to toString, so the log line
            // never ends in a null message.
            Logger2.logError("REORDER USE CASE.....ERROR: " + (e.message ?: e.localizedMessage ?: e.toString()))
            throw e
        }
    }

}
