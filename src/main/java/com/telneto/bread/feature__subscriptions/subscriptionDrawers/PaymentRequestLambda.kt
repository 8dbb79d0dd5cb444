/*
 * Adapts a payment request into a no-argument suspend function that returns the resulting
 * Subscription.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.SubscriptionsPaymentInformation

class PaymentRequestLambda(
    val request: suspend (paymentInformation: SubscriptionsPaymentInformation) -> Subscription,
    val viewModel: SubscriptionDrawerViewModel,
    ):suspend () -> Subscription {
    override suspend operator fun invoke(): Subscription {
        // The payment information is read on each call, not at construction, so the request gets
        // whatever value the payment model holds at that moment.
        return request(viewModel.drawerPresenter.paymentModel.paymentInformation().value)
    }

}
