/*
 * Turns a drawer view model into a no-argument callback. Each call reads the cart twice to build
 * the product string, and sends both analytics calls before loadCheckout starts.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import analytics.AnalyticsScreen
import cart.cartItems
import com.adobe.marketing.mobile.internal.util.i_2
import kotlinx.coroutines.launch

/**
 * Bound reference to [CheckoutDrawerViewModel]'s onDrawerOpen: tracks the checkout start and the drawer
 * screen, then starts the drawer's coroutine.
 */
class DrawerOpenReference(target: Any?) : () -> Unit {
    private val receiver: Any? = target


    override fun invoke() {
        // Throws ClassCastException if target was not a CheckoutDrawerViewModel, including when it
        // is null.
        val viewModel = receiver as CheckoutDrawerViewModel
        val analytics = viewModel.checkoutAnalytics
        val items = cartItems(viewModel.cartModel)
        val entries = viewModel.cartModel.getCartEntries()
        // An empty string is sent when cartItems gives null.
        val products = items?.let { i_2.N(it, entries) } ?: ""
        analytics.tracker.trackAction(
            "Checkout Start",
            mapOf("&&products" to products, "cd.appCartCheckout" to "1")
        )
        viewModel.checkoutAnalytics.tracker.trackState(
            null,
            AnalyticsScreen("Checkout_Drawer", "Checkout", null)
        )
        // Launched, not awaited, so invoke returns before loading finishes.
        viewModel.scope.launch { viewModel.loadCheckout() }
    }
}
