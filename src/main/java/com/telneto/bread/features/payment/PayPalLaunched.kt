/*
 * Payment event for a launched PayPal flow, holding its pending request string.
 */
package com.telneto.bread.features.payment

data class PayPalLaunched(val pendingRequest: String) : PaymentEvent
