/*
 * Suspend action that reads saved payment methods from the payments model, passing the held
 * refetch flag, and may return null.
 */
package com.telneto.bread.features.payment

import com.telneto.bread.common.models.UserPaymentMethods

class FetchPaymentMethodsLambda(
    private val paymentViewModel: PaymentViewModel,
    private val forceRefetch: Boolean
) {
    suspend operator fun invoke(): UserPaymentMethods? {
        return paymentViewModel.paymentsModel.getSavedPaymentMethods(forceRefetch)
    }
}
