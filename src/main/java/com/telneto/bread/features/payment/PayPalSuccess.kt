/*
 * Payment event holding the nonce string from a successful PayPal flow.
 */
package com.telneto.bread.features.payment

data class PayPalSuccess(val nonce: String) : PaymentEvent
