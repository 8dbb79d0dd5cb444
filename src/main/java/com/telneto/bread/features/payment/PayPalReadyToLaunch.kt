package com.telneto.bread.features.payment

/**
 * Payment event carrying the request value needed to start PayPal.
 */
data class PayPalReadyToLaunch(val authRequest: b8.i0_2) : PaymentEvent
