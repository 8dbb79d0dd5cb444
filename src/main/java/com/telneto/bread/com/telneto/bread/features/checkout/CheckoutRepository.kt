package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.Cart
import com.telneto.bread.order.OrderCartManager
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The checkout's shared state: the tip and amount requests of [CheckoutAmountHolder], the checkout
 * events and destinations, and placing the order through the checkout [CartRepository].
 */
class CheckoutRepository @Inject constructor(
    cartModel: OrderCartManager,
    private val cartRepositoryProvider: Provider<CartRepository>,
) : CheckoutAmountHolder(cartModel) {
    /** Checkout events (payment methods loaded, drawer dismissed, …); no replay. */
    val events = MutableSharedFlow<Any?>()

    private val mutableDestinations = MutableSharedFlow<CheckoutDestination>()
    val destinations = mutableDestinations.asSharedFlow()

    private val mutableState = MutableStateFlow<Cart?>(cartModel.cart)
    /** The cart as last loaded; a new value rebuilds what the checkout shows from it. */
    val stateFlow = mutableState.asStateFlow()

    private val mutableTipUpdates = MutableSharedFlow<Int>(replay = 1)
    /** The index of the tip option last applied, -1 when the tip was cleared. */
    val tipUpdates = mutableTipUpdates.asSharedFlow()

    /** Applies [tip] (none is zero) as the cart's tip; [index] is the chosen option. */
    fun setTip(scope: CoroutineScope, tip: BigDecimal?, index: Int, callback: () -> Unit) {
        requestAmount(scope, tip ?: BigDecimal.ZERO, index) {
            mutableTipUpdates.tryEmit(index)
            callback()
        }
    }

    /** Refetches the cart, validates it and submits the payment; results come on the cart repository's results. */
    suspend fun placeOrder() {
        cartRepositoryProvider.get().refreshCart(null)
    }

    /** Reloads the cart and tells the checkout to rebuild its state. */
    suspend fun refresh() {
        val repository = cartRepositoryProvider.get()
        repository.cartService.getCartSummary(cartModel.cartId, false).body()?.let { repository.cartModel.cart = it }
        mutableState.value = cartModel.cart
        mutableDestinations.emit(CheckoutDestination.CheckoutDestinationDefault.INSTANCE)
    }

    /** The guest's arrival estimate in minutes, or null without location or estimate. */
    suspend fun fetchGuestEtaMinutes(): Int? = cartRepositoryProvider.get().fetchGuestArrivalData()?.etaMinutes
}
