package com.telneto.bread.features.home.rewards

import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardItem
import com.telneto.bread.features.cart.rewards.CartRewardsViewModel
import kotlinx.coroutines.CoroutineScope

class TrackActionJob(
    private val cartRewardsViewModel: CartRewardsViewModel,
    private val item: RewardItem,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Sends the fixed action name with the item's reward properties.
        cartRewardsViewModel.trackAction("Active Challenge View", item.getRewardsPropertiesMap())
    }
}
