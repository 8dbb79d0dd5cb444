package com.telneto.bread.payments

/** The payment methods manager under the name the Google Pay readiness callers use: it holds [PaymentMethodsManager.isReadyToPay]. */
typealias GooglePayManager = PaymentMethodsManager
