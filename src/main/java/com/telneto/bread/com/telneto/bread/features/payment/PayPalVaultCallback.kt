package com.telneto.bread.com.telneto.bread.features.payment

import paypal.model.CancelResult

/**
 * The PayPal client's answer to a vault request: the result (authorized, failed or cancelled) goes
 * to the launcher's result channel as a payment event, through [PaymentResultHandler].
 */
class PayPalVaultCallback(private val launcher: PaymentViewModel) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        PaymentResultHandler(launcher).onPaymentResult(result as CancelResult)
    }
}
