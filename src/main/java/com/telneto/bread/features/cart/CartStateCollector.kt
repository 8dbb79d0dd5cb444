package com.telneto.bread.features.cart

import analytics2.AnalyticsTracker as EventLogger
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutDestination
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.subscriptions.SubscriptionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects subscription state and checkout destination updates for the cart.
 */
class CartStateCollector(
    private val viewModel: CartViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Mode 0 reads values as subscription state; any other mode reads them as checkout
        // destinations and ignores everything except Default. Both refresh the cart.
        when (mode) {
            0 -> {
                // Any value other than SUBSCRIBED, including null, counts as not subscribed.
                val subscribed = value == SubscriptionState.SUBSCRIBED
                viewModel.refreshCart()
                // The success snackbar and analytics event are sent only when subscribed.
                if (subscribed) {
                    SnackbarManager.showMessageWithAction(StringResource(R.string.subscribe_success_cart), null)
                    EventLogger.sendEventWithoutData(
                        viewModel.cartTracker.analytics,
                        "Subscription Upsell Drawer - Subscription Snackbar Success",
                    )
                }
            }
            else -> if (value is CheckoutDestination.CheckoutDestinationDefault) viewModel.refreshCart()
        }
    }
}
