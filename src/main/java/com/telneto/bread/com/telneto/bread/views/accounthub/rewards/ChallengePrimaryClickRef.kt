/*
 * Handles the primary tap on a challenge, which either starts an order directly or hands the
 * challenge to RewardsViewModel.onStartOrderClick.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import analytics2.AnalyticsTracker
import app.challenge.ChallengeData
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.views.menu.views.MenuCategoryActivity

class ChallengePrimaryClickRef(private val receiver: RewardsViewModel) : Function1<ChallengeData, Unit> {
  override fun invoke(p1: ChallengeData) {
    // A challenge with neither a category nor a subcategory logs "Start an Order Tap", then opens
    // the menu if a cart exists, else the start-order screen.
    if (p1.categoryId == null && p1.subcategoryId == null) {
      AnalyticsTracker.sendEventWithoutData(receiver.rewardAnalytics.analytics, "Start an Order Tap")
      if (receiver.cartModel.hasCart) {
        receiver.navigator.navigateToClass(MenuCategoryActivity::class.java)
      } else {
        receiver.navigator.navigateToClass(StartOrderActivity::class.java)
      }
    } else {
      receiver.onStartOrderClick(p1)
    }
  }
}
