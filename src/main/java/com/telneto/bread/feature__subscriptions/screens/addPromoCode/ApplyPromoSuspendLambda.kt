/*
 * Suspend request run by the loading manager when a promo is applied to an existing subscription.
 * It builds an ApplySubscriptionPromoTask request from the active subscription's identifiers and
 * the promo code already stored on the model, then calls the service. With no active subscription,
 * nothing is sent and it returns without error.
 */
package com.telneto.bread.feature__subscriptions.screens.addPromoCode

import com.telneto.bread.network.fetchtasks.ApplySubscriptionPromoTask

class ApplyPromoSuspendLambda(private val viewModel: AddSubscriptionsPromoViewModel) : suspend () -> Unit {

    override suspend operator fun invoke(): Unit {
        val subscriptionRepository = viewModel.subscriptionsRepository

        viewModel.subscriptionsModel.getActiveSubscription()?.also { activeSubscription ->
            val promo = viewModel.subscriptionsModel.appliedPromoCode
            val applySubscriptionPromoRequest = ApplySubscriptionPromoTask.Request(
                subscriptionId = activeSubscription.subscriptionId,
                programId = activeSubscription.programId,
                customerId = activeSubscription.customerId?.toString(),
                promoCode = promo,
                cafeId = activeSubscription.cafeId,
            )
            subscriptionRepository.subscriptionService.applyPromoAsync(applySubscriptionPromoRequest)
        }

    }

}
