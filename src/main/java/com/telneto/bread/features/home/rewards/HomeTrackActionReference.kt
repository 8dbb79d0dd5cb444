/*
 * Wraps a RewardsActions as a (String, Map<String, String>) -> Unit value, so it can be passed
 * wherever that callback type is expected.
 */
package com.telneto.bread.features.home.rewards

import com.telneto.bread.features.cart.rewards.RewardsActions

// Forwards the call to RewardsActions.updateRewardsMap.
class HomeTrackActionReference(
    private val cartRewardsViewModel: RewardsActions,
) : (String, Map<String, String>) -> Unit {
    override fun invoke(action: String, rewardsMap: Map<String, String>) {
        cartRewardsViewModel.updateRewardsMap(action, rewardsMap)
    }
}
