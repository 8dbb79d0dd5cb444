package com.telneto.bread.features.cart.rewards

/**
 * kind == 0: the reward's tap (onTap)
 * kind == 1: onTap when enabled, otherwise the reward's details
 * else:      the reward's details when not enabled
 */
class RewardActionRunner(
    val data: CartRewardData,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds other than 0 or 1 do nothing while the reward is enabled.
        when (kind) {
            0 -> data.onTap()
            1 -> if (data.isEnabled) data.onTap() else data.onRewardDescriptionPress()
            else -> if (!data.isEnabled) data.onRewardDescriptionPress()
        }
    }
}
