/*
 * Adapts a two-argument refresh callback: the rewards information and the cart reward list go
 * unchanged, in that order, to RewardsViewModel.updateState.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.features.cart.rewards.CartRewardData

class RefreshRef(private val receiver: RewardsViewModel) : Function2<RewardsInformation, List<CartRewardData>, Unit> {
  override fun invoke(p1: RewardsInformation, p2: List<CartRewardData>) {
    receiver.updateState(p1, p2)
  }
}
