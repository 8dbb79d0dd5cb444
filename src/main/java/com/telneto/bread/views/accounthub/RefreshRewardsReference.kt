/*
 * Returns a bound reference that later calls refreshRewardLists on that instance.
 */
package com.telneto.bread.views.accounthub

import com.telneto.bread.features.cart.rewards.RewardsCartViewModel

internal fun refreshRewardsReference(cartRewardsViewModel: RewardsCartViewModel): () -> Unit =
    cartRewardsViewModel::refreshRewardLists
