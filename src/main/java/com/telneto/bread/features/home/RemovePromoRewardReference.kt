/*
 * Wraps the receiver's removePromoReward as a (String) -> Unit and forwards each call's string
 * argument unchanged.
 */
package com.telneto.bread.features.home

import com.telneto.bread.features.cart.rewards.RewardsCartViewModel

/**
 * Function reference to RewardsCartViewModel::removePromoReward.
 */
class RemovePromoRewardReference(private val receiver: RewardsCartViewModel) : (String) -> Unit {
    override fun invoke(p0: String) = receiver.removePromoReward(p0)
}
