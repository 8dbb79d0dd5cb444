package com.telneto.bread.features.payment

import app.location.PaymentMethodType
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager

/**
 * The Apple Pay wallet's entry. The wallet is not available on this device, so a payment it is asked to start is
 * refused with the not-available message and nothing is charged.
 */
class ApplePayPaymentInjector private constructor() {

    fun startPayment(request: Any?, type: PaymentMethodType, callback: Any?) {
        SnackbarManager.instance.showMessageRes(R.string.payment_method_not_available)
    }

    companion object {
        private val instance = ApplePayPaymentInjector()

        @JvmStatic
        fun getInstance(): ApplePayPaymentInjector = instance
    }
}
