/*
 * Holds a suspend action that reports an "Active Challenge View" for the first challenge in a
 * list, and runs it only when invoked with a scope.
 */
package com.telneto.bread.features.home.rewards

import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData as RewardItem
import com.telneto.bread.features.cart.rewards.RewardsActions
import kotlinx.coroutines.CoroutineScope

@JvmInline
value class TrackFirstChallengeAction(
    private val invoke: suspend CoroutineScope.() -> Unit,
) {
    /**
     * The list is read at invoke time, so first() throws NoSuchElementException then if the list
     * is empty.
     */
    constructor(cartRewardsViewModel: RewardsActions, challengesList: List<RewardItem>)
        : this(
        invoke = {
            cartRewardsViewModel.updateRewardsMap("Active Challenge View",
                challengesList.first().analyticsAttributes())
        }
    )

    suspend operator fun invoke(scope: CoroutineScope) = invoke.invoke(scope)
}
