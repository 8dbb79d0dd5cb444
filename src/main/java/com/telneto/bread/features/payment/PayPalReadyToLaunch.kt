/*
 * Payment event holding the PayPal auth request, signalling readiness to launch it.
 */
package com.telneto.bread.features.payment

data class PayPalReadyToLaunch(val authRequest: paypal.model.i0_2) : PaymentEvent
