/*
 * Handles a single result by caseId. Case 0 shows a payment error with no exception, case 1 shows
 * the given exception, and any other value treats the argument as the new Subscription. For a
 * non-null subscription it clears reward, promo and target state, stores the subscription and
 * tracks the payment type. It then queues a follow-up request whose success runs
 * SubscriptionDrawerAction case 2; a null argument does nothing.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.composables.managers.ManagedRequest
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.network.models.RewardsModel

class SubscriptionDrawerCallback(
    val viewModel: SubscriptionDrawerViewModel,
    val caseId: Int
) : (Any?) -> Unit {
    override operator fun invoke(p0: Any?) {
        when(caseId) {
            0 -> {
                viewModel.showPaymentError(null)
                Unit
            }
            1 -> {
                // A null argument passes this cast, while a non-null value of another type throws
                // ClassCastException.
                val ex = p0 as TelnetoException?
                viewModel.showPaymentError(ex)
                Unit
            }
            else -> {
                val r = p0 as Subscription?
                if (r != null) {
                    viewModel.targetServiceModel.resetAndPrefetch()
                    RewardsModel.clearInformation()
                    viewModel.subscriptionsModel.appliedPromo = null
                    // Stores a one-element list holding only the new subscription.
                    Subscriptions.setSubscriptions(listOf(r))
                    val paymentType =
                        viewModel.drawerPresenter.paymentModel.paymentMethodsList()
                    // Tracking is skipped when there is no payment methods value.
                    if (paymentType != null) {
                        viewModel.subscriptionsPaymentAnalytics.tracker.trackState(
                            "Subscription Payment Type",
                            mapOf("cd.appPaymentMethod" to paymentType)
                        )
                    }
                    viewModel.orderManager.launchRequest(
                        ManagedRequest(
                            request = SubscriptionRequestLambda(viewModel),
                            onSuccess = SubscriptionDrawerAction(viewModel, 2)
                        )
                    )
                }
            }
        }
    }
}
