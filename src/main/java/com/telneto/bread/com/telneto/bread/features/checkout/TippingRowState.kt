/*
 * Pairs the checkout payment options with the callback that receives the chosen option.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

data class TippingRowState(
    val options: List<CheckoutViewModel.CheckoutPaymentOption>,
    val onSelect: (CheckoutViewModel.CheckoutPaymentOption) -> Unit,
)
