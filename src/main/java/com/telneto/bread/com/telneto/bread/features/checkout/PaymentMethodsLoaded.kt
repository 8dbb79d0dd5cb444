package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.UserPaymentMethods

/** The checkout destination sent once the saved payment methods are loaded. */
class PaymentMethodsLoaded(val paymentMethods: UserPaymentMethods?) : CheckoutDestination(0)
