/*
 * A classic Android view hosting the Compose cart button, passing openCart as its callback. It
 * shows itself only while the cart model reports a cart and reacts to event-bus messages for cart
 * updates, add-to-order vibration and enabling or disabling clicks. Bus registration follows
 * window attachment, and each attach re-reads the cart so changes missed while detached are picked
 * up.
 */
package com.telneto.bread.common.views.cartButton

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.events2.LabelState
import cartbutton.DisableCartButtonEvent
import cartbutton.EnableCartButtonEvent
import com.telneto.bread.account.views.KeyHandlerListener
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.utils.EnforcerProvider
import app.di2.DaggerAppComponent
import com.telneto.bread.common.views.cartButton.CartButtonStateHolder.ViewState
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.order.OrderCartManager
import eventbus.Subscribe
import app.auth.BooleanWrapper
import javax.inject.Inject

class TelnetoCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {
    @Inject
    lateinit var cartModel: OrderCartManager

    /**
     * Initialized before the init block runs, which updateVisibility relies on when it calls
     * state.refresh().
     */
    private val state = CartButtonStateHolder()

    init {
        cartModel = (TelnetoApp.appComponent as DaggerAppComponent).cartModelProvider.get() as OrderCartManager
        elevation = 1f
        isClickable = true
        isFocusable = true
        setOnKeyListener(KeyHandlerListener(this, 1))
        updateVisibility()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EnforcerProvider.getInstance().register(this)
        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        // Unregistering on detach keeps a view that is off the window from handling bus events.
        EnforcerProvider.getInstance().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Reading the holder's mutable state here lets Compose recompose Content whenever refresh()
     * replaces the value.
     */
    private val viewState: ViewState
        get() = state.viewState.value

    @Composable
    override fun Content() {
        CartButton(viewState) { openCart() }
    }

    fun openCart() {
        // isClickable is also the flag the disable and enable events set, so a disabled button
        // ignores this callback too.
        if (isClickable) {
            val intent = Intent(context, CartActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun updateVisibility() {
        visibility = if (cartModel.hasCart) VISIBLE else GONE
        // bringToFront keeps the visible button drawn above sibling views in its parent.
        if (cartModel.hasCart) {
            bringToFront()
        }
        state.refresh()
    }

    @Subscribe
    fun onAddToOrderEvent(addToOrderEvent: BooleanWrapper) {
        if (addToOrderEvent.value == true) {
            vibrateDevice(context)
        }
    }

    @Subscribe
    fun onCartUpdatedEvent(event: LabelState?) {
        updateVisibility()
    }

    @Subscribe
    fun onDisableCartButtonEvent(event: DisableCartButtonEvent?) {
        isClickable = false
    }

    @Subscribe
    fun onEnableCartButtonEvent(event: EnableCartButtonEvent?) {
        isClickable = true
    }

    companion object {
        @JvmStatic
        fun setIsAddItemAnimRunning(isAddItemAnimRunning: Boolean) {
        }
    }
}
