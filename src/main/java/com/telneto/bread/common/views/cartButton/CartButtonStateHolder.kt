/*
 * Keeps a Compose-observable snapshot of the order cart and refreshes it on cart-update events
 * from the event bus it joins at construction. Add-to-order events are forwarded as pulses on the
 * current ViewState's animation channel.
 */
package com.telneto.bread.common.views.cartButton

import androidx.compose.runtime.mutableStateOf
import app.events2.LabelState
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.utils.EnforcerProvider
import app.di2.DaggerAppComponent
import com.telneto.bread.order.OrderCartManager
import eventbus.Subscribe
import app.auth.BooleanWrapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import theme.AppColors

class CartButtonStateHolder(val coroutineScope: CoroutineScope = MainScope()) {
    /**
     * Equality and copy() use only the three constructor properties; animationChannel lives in the
     * body, so each copy made by refresh() gets its own new, empty channel.
     */
    data class ViewState(
        val hasCart: Boolean = false,
        val orderType: OrderType = OrderType.NONE,
        val numberOfItems: Int = 0,
    ) {
        val animDuration = AppColors.accent
        val animationChannel = Channel<Boolean>(Channel.BUFFERED)
    }

    @Inject
    lateinit var cartModel: OrderCartManager

    /**
     * Must stay above the viewState initializer: Kotlin runs initializers in source order, and
     * viewState reads cartModel, which would throw if still unassigned.
     */
    init {
        cartModel = (TelnetoApp.appComponent as DaggerAppComponent).cartModelProvider.get() as OrderCartManager
        EnforcerProvider.getInstance().register(this)
    }

    val viewState = mutableStateOf(
        ViewState(
            hasCart = cartModel.hasCart,
            orderType = cartModel.orderType ?: OrderType.NONE,
            numberOfItems = cartModel.itemCount,
        ),
    )

    fun refresh() {
        viewState.value = viewState.value.copy(
            hasCart = cartModel.hasCart,
            orderType = cartModel.orderType ?: OrderType.NONE,
            numberOfItems = cartModel.itemCount,
        )
    }

    @Subscribe
    fun onAddToOrderEvent(addToOrderEvent: BooleanWrapper) {
        if (addToOrderEvent.value == true) {
            // Sent from coroutineScope so the bus handler never suspends when the buffered channel
            // is full; only a true value sends a pulse.
            coroutineScope.launch { viewState.value.animationChannel.send(true) }
        }
    }

    @Subscribe
    fun onUpdateCartEvent(cartUpdatedEvent: LabelState) {
        refresh()
    }
}
