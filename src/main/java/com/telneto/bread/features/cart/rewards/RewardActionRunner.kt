package com.telneto.bread.features.cart.rewards

/**
 * kind == 0: onClick
 * kind == 1: onClick when enabled and unlocked, otherwise onLockedClick
 * else:      onUnavailable when not enabled
 */
class RewardActionRunner(
    val data: CartRewardData,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds other than 0 or 1 do nothing while the reward is enabled.
        when (kind) {
            0 -> data.onClick()
            1 -> if (data.isEnabled && !data.isLocked) data.onClick() else data.onLockedClick()
            else -> if (!data.isEnabled) data.onUnavailable()
        }
    }
}
