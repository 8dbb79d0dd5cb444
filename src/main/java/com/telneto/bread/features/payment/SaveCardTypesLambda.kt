/*
 * Suspend action that forwards the held list of payment method types to the payments model's
 * subscription payment method update.
 */
package com.telneto.bread.features.payment

import app.location.PaymentMethodType

class SaveCardTypesLambda(
    private val paymentViewModel: PaymentViewModel,
    private val paymentCardType: List<PaymentMethodType>
) {
    suspend operator fun invoke() {
        paymentViewModel.paymentsModel.updateSubscriptionPaymentMethods(paymentCardType)
    }
}
