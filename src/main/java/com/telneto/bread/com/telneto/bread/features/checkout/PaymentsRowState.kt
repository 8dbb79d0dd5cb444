/*
 * Holds the payment row's cards and callbacks; by default it has no cards, hides Google Pay and
 * uses no-op handlers.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.com.telneto.bread.features.checkout.PaymentMethod as Card

data class PaymentsRowState(
    val paymentCards: List<Card> = emptyList(),
    val onClick: () -> Unit = {},
    val shouldShowGooglePayButton: Boolean = false,
    val onDrawerOpen : ()->Unit ={}
)
