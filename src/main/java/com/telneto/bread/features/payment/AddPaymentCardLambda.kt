/*
 * Suspend action that hands one held payment card to the payments model's credit card update.
 */
package com.telneto.bread.features.payment

import com.telneto.bread.common.models.PaymentCard

class AddPaymentCardLambda(
    private val paymentViewModel: PaymentViewModel,
    private val paymentCard: PaymentCard
) {
    suspend operator fun invoke() {
        paymentViewModel.paymentsModel.updateCreditCard(paymentCard)
    }
}
