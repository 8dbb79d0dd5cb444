/*
 * Opens PaymentMethodsActivity in selection mode. The receiver's cart supplies the tip, the total
 * and the current cards. The navigation data is then handed to the receiver's navigation channel.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.payment.PaymentMethodsActivity
import app.cart.utils.CartHelper
import paymentflow.PaymentFlowState as PaymentMethodsState
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel3 as PaymentNavigator

// Bound reference to PaymentNavigator.navigateToPaymentMethods.
class OpenPaymentMethodsRef(private val receiver: PaymentNavigator) : () -> Unit {
    override fun invoke() {
        // Without a current offer or card list, an empty list is sent.
        val selectedCards = receiver.cartModel.currentOffer?.paymentCards ?: emptyList()
        // The one copied list goes under both card keys, so the selected and locally stored cards
        // start out the same.
        val cards = ArrayList(selectedCards)
        val extras = mutableMapOf(
            "PAYMENT_METHODS_STATE" to PaymentMethodsState.SELECTION,
            "EXTRA_EDIT_LOCALLY_STORED_CC" to true,
            "EXTRA_ADD_NEW_CC" to true,
            "EXTRA_TIP_VALUE" to CartHelper.getTip(receiver.cartModel),
            "EXTRA_TOTAL_VALUE" to receiver.cartModel.totalPrice,
            "com.telneto.bread.extra.SELECTED_PAYMENT_CARDS" to cards,
            "com.telneto.bread.extra.LOCALLY_STORED_PAYMENT_CARDS" to cards
        )
        val data = NavigationData(PaymentMethodsActivity::class.java, extras = extras)
        receiver.navigationChannel.onNavigationData(data)
    }
}
