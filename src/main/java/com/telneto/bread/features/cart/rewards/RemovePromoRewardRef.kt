/*
 * Adapts removePromoReward to a (String) -> Unit value and passes the string through unchanged.
 */
package com.telneto.bread.features.cart.rewards

internal class RemovePromoRewardRef(private val receiver: RewardsCartViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.removePromoReward(p0)
    }
}
