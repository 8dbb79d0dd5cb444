package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import com.telneto.bread.common.models.Subscription
import com.telneto.bread.network.utils.ApiHelper

/**
 * The request that moves the current subscription to the cancellation reward [rewardType]; it
 * answers the customer's subscriptions as they stand afterwards. [continuation] is the compiled
 * lambda's slot and is not used.
 */
internal class ApplyCancellationRewardRequest(
    private val viewModel: CancellationViewModel2,
    private val rewardType: Long?,
    continuation: Any?,
) : suspend () -> List<Subscription> {
    override suspend fun invoke(): List<Subscription> = ApiHelper.simpleRequest {
        viewModel.subscriptionsModel.subscriptionRepository.changeSubscription(
            viewModel.subscriptionsModel.currentSubscription(), rewardType
        )
    }
}
