/*
 * Forwards a promo reward string unchanged to the rewards cart view model's add-press handler,
 * with no checks here.
 */
package com.telneto.bread.views.accounthub

import com.telneto.bread.features.cart.rewards.RewardsCartViewModel

class PromoRewardAddHandler(
    private val rewardsCartViewModel: RewardsCartViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        this.rewardsCartViewModel.handleAddPromoRewardPress(p1)
    }
}
