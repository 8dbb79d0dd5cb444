package com.telneto.bread.features.home.rewards

import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData as RewardItem
import com.telneto.bread.features.cart.rewards.RewardsActions
import kotlinx.coroutines.CoroutineScope

@JvmInline
value class TrackActiveChallengeAction(
    private val invoke: suspend CoroutineScope.() -> Unit,
) {
    /**
     * The item's analyticsAttributes() are read only when the action runs, not when it is constructed.
     */
    constructor(cartRewardsViewModel: RewardsActions, item: RewardItem)
        : this(invoke = {
        cartRewardsViewModel.updateRewardsMap("Active Challenge View", item.analyticsAttributes())
    })

    /**
     * Runs the stored block with the given scope as its receiver.
     */
    suspend operator fun invoke(scope: CoroutineScope) = invoke.invoke(scope)
}
