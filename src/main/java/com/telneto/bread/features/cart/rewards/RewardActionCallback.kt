package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward

/**
 * Binds one reward, so the caller invokes it without arguments and callback receives that reward.
 */
internal class RewardActionCallback(
    private val callback: (Reward) -> Unit,
    private val reward: Reward,
    private val `$callbackIndex`: Int
) : () -> Unit {

    override fun invoke() {
        // 0: remove the reward; otherwise: open the rewards choice modal
        when (this.`$callbackIndex`) {
            0 -> callback(reward)
            else -> callback(reward)
        }
    }
}
