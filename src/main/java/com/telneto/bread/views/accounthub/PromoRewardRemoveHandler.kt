/*
 * Forwards a promo reward string unchanged to the rewards cart view model for removal, with no
 * validation here.
 */
package com.telneto.bread.views.accounthub

import com.telneto.bread.features.cart.rewards.RewardsCartViewModel

class PromoRewardRemoveHandler(
    val rewardsCartViewModel: RewardsCartViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        this.rewardsCartViewModel.removePromoReward(p1)
    }
}
