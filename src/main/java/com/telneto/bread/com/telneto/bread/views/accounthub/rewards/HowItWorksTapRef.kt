/*
 * Forwards the tapped Int unchanged to RewardsViewModel.onHowItWorksClick.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

class HowItWorksTapRef(private val receiver: RewardsViewModel) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    receiver.onHowItWorksClick(p1)
  }
}
