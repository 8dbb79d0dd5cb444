/*
 * Fetches the cancellation offers for the active subscription through the view model's network
 * manager retry and picks the next screen event from the reply. If there are any active or pending
 * cancel rewards, the offer is stored on the subscriptions model and ManagementSecondAction is
 * sent; otherwise ManagementFirstAction is sent.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import com.telneto.bread.common.models.CancellationOffer
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.CoroutineScope

class LoadCancellationOfferLambda(private val viewModel: SubscriptionManagementViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val response = viewModel.networkManager.retryRequest {
            FetchCancellationOfferLambda(viewModel)()
        }

        // A null reply counts as having no rewards. With no active and no pending rewards, or no
        // reply at all, the first action is sent and the stored offer is left unchanged.
        val hasActiveRewards = response?.activeCancelRewards?.isNotEmpty() == true

        if (hasActiveRewards) {
            viewModel.subscriptionsModel.cancellationOffer = response
            viewModel.eventChannelManager.send(ManagementSecondAction.INSTANCE)
        } else if (response?.pendingCancelRewards.isNullOrEmpty()) {
            viewModel.eventChannelManager.send(ManagementFirstAction.INSTANCE)
        } else {
            viewModel.subscriptionsModel.cancellationOffer = response
            viewModel.eventChannelManager.send(ManagementSecondAction.INSTANCE)
        }
    }

    class FetchCancellationOfferLambda(
        private val viewModel: SubscriptionManagementViewModel
    ) {
        suspend operator fun invoke() : CancellationOffer? {
            val subscriptionsModel = viewModel.subscriptionsModel
            val subscription = subscriptionsModel.getActiveSubscription()
            val subscriptionService = subscriptionsModel.subscriptionRepository.subscriptionService
            return ApiHelper.simpleRequest { subscriptionService.getCancellationOffers(subscription?.customerId, subscription?.programId) }
        }
    }
}
