/*
 * Opens OnboardingActivity via navigateToPage with an extras map holding "IS_LOGIN_GATEKEEPER" set
 * to true; the mutable map is built fresh on every invoke.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.views.OnboardingActivity

class NavigateToOnboardingRef(private val receiver: RewardsViewModel) : Function0<Unit> {
  override fun invoke() {
    receiver.navigator.navigateToPage(
        NavigationData(
            OnboardingActivity::class.java,
            extras = mutableMapOf("IS_LOGIN_GATEKEEPER" to true)
        )
    )
  }
}
