/*
 * Wraps viewModel.fetchRewards as a function object that takes the callback receiving the fetched
 * RewardsInformation.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.RewardsInformation

class FetchRewardsReference(private val viewModel: RewardsCartViewModel) : ((RewardsInformation) -> Unit) -> Unit {
    override fun invoke(p0: (RewardsInformation) -> Unit) {
        viewModel.fetchRewards(p0)
    }
}
