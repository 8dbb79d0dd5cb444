/*
 * Logs "Start an Order Tap" and picks the destination from cartModel.hasCart, repeating the
 * no-category branch of ChallengePrimaryClickRef without needing a challenge.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import analytics2.AnalyticsTracker
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.views.menu.views.MenuCategoryActivity

class NavigateToStartOrderRef(private val receiver: RewardsViewModel) : Function0<Unit> {
  override fun invoke() {
    AnalyticsTracker.sendEventWithoutData(receiver.rewardAnalytics.analytics, "Start an Order Tap")
    // With an existing cart the menu opens directly; without one, StartOrderActivity opens
    // instead.
    if (receiver.cartModel.hasCart) {
      receiver.navigator.navigateToClass(MenuCategoryActivity::class.java)
    } else {
      receiver.navigator.navigateToClass(StartOrderActivity::class.java)
    }
  }
}
