/*
 * Builds payment information from the annual plan model and subscribes through the repository;
 * `!!` throws if the repository returns null.
 */
package com.telneto.bread.feature__subscriptions.screens.registration

import com.telneto.bread.common.models.Subscription

internal suspend fun SubscriptionRegistrationViewModel.createSubscriptionCoroutine(): Subscription {
    val paymentInformation = annualPlanModel.buildPaymentInformation().value
    return repository.subscribe(paymentInformation)!!
}
