/*
 * Adapts RewardsCartViewModel::handleAddPromoRewardPress into a (String) -> Unit, so it can be
 * passed where a plain function is expected.
 */
package com.telneto.bread.features.home

import com.telneto.bread.features.cart.rewards.RewardsCartViewModel

/**
 * Function reference to RewardsCartViewModel::handleAddPromoRewardPress.
 */
class HandleAddPromoRewardPressReference(private val receiver: RewardsCartViewModel) : (String) -> Unit {
    override fun invoke(p0: String) = receiver.handleAddPromoRewardPress(p0)
}
