/*
 * Close callback that asks the view model's navigator to navigateToPrimary.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

class CloseRef(private val receiver: RewardsViewModel) : Function0<Unit> {
  override fun invoke() {
    receiver.navigator.navigateToPrimary()
  }
}
