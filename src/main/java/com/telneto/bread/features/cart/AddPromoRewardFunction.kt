/*
 * Adapts the rewards cart view model's promo reward add handler to a one-argument function.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.features.cart.rewards.RewardsCartViewModel

class AddPromoRewardFunction(
    private val receiver: RewardsCartViewModel
) : Function1<String, Unit> {
    override operator fun invoke(p0: String) {
        receiver.handleAddPromoRewardPress(p0)
    }
}
