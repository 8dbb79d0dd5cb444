package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.Cart
import com.telneto.bread.order.OrderCartManager
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The checkout's shared state: the tip and amount requests of [CheckoutAmountHolder], the checkout
 * events and destinations, and placing the order through the checkout [CartRepository].
 */
class CheckoutRepository @Inject constructor(
    cartModel: OrderCartManager,
    private val cartRepositoryProvider: Provider<CartRepository>,
) : CheckoutAmountHolder(cartModel) {
    /** Checkout events (drawer dismissed, …); no replay. */
    val events = MutableSharedFlow<Any?>()

    /**
     * Where the checkout goes next ([CheckoutDestination]s: a refresh, the payment methods loaded), the
     * amount events the payments row and the tip options read under their own names; the latest replayed.
     */
    val destinations get() = amountEvents
    val tipUpdates get() = amountEvents

    private val mutableState = MutableStateFlow<Cart?>(cartModel.cart)
    /** The cart as last loaded; a new value rebuilds what the checkout shows from it. */
    val stateFlow = mutableState.asStateFlow()

    /** Applies [tip] (none is zero) as the cart's tip; [index] is the chosen option. */
    fun setTip(scope: CoroutineScope, tip: BigDecimal?, index: Int, callback: () -> Unit) {
        requestAmount(scope, tip ?: BigDecimal.ZERO, index, callback)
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
        amountEvents.emit(CheckoutDestination.CheckoutDestinationDefault.INSTANCE)
    }

    /** The guest's arrival estimate in minutes, or null without location or estimate. */
    suspend fun fetchGuestEtaMinutes(): Int? = cartRepositoryProvider.get().fetchGuestArrivalData()?.etaMinutes
}
