/*
 * Suspend action that loads subscriptions from the subscriptions model and returns its nullable
 * list directly.
 */
package com.telneto.bread.features.payment

import com.telneto.bread.common.models.Subscription

class FetchSubscriptionsLambda(
    private val paymentViewModel: PaymentViewModel
) {
    suspend operator fun invoke(): List<Subscription>? {
        return paymentViewModel.subscriptionsModel.loadSubscriptions()
    }
}
