/*
 * Builds payment information from the annual plan model and changes the subscription tier through
 * the repository; `!!` throws on a null result.
 */
package com.telneto.bread.feature__subscriptions.screens.registration

import com.telneto.bread.common.models.Subscription

internal suspend fun SubscriptionRegistrationViewModel.updateSubscriptionCoroutine(): Subscription {
    val paymentInformation = annualPlanModel.buildPaymentInformation().value
    return repository.updateSubscriptionTier(paymentInformation)!!
}
