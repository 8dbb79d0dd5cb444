/*
 * Navigates straight to SubscriptionsLandingActivity via navigateToClass, with no analytics event
 * and no cart check.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingActivity

class TorsaDexLandingRef(private val receiver: RewardsViewModel) : Function0<Unit> {
  override fun invoke() {
    receiver.navigator.navigateToClass(SubscriptionsLandingActivity::class.java)
  }
}
