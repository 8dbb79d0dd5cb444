/*
 * Given a rule string, emits CartErrorState.Instance through eventFlow.tryEmit only when
 * cartRewardsRepository has offer items for it; no items, no emission.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import com.telneto.bread.features.cart.CartErrorState

class ShowBakeryUpsellRef(private val receiver: RewardsViewModel) : Function1<String, Unit> {
  override fun invoke(p1: String) {
    if (!receiver.cartRewardsRepository.getOfferItemsForRule(p1).isEmpty()) {
      receiver.eventFlow.tryEmit(CartErrorState.Instance)
    }
  }
}
