/*
 * Wraps the view model's repository call as a suspend callback that returns the saved payment
 * methods, possibly null, using the forceRefetch flag fixed at construction.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.common.models.UserPaymentMethods

class FetchPaymentMethodsLambda(
    private val viewModel: AnnualPlanPaymentViewModel,
    private val forceRefetch: Boolean
) : suspend () -> UserPaymentMethods? {
    override suspend fun invoke(): UserPaymentMethods? {
        return viewModel.paymentsRepository.getSavedPaymentMethods(forceRefetch)
    }
}
