package com.telneto.bread.features.cart.rewards

/**
 * Callable wrapper for data.onTap, for use where a no-argument function is expected.
 */
class OnClickReference(private val data: CartRewardData) : () -> Unit {
    override fun invoke() {
        data.onTap()
    }
}
