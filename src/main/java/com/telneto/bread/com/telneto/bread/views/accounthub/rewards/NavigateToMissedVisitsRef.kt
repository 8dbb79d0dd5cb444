/*
 * Logs a "Missed a Visit Tap" event on the rewards analytics, then navigates to
 * MissedVisitActivity, so the event is sent before navigation starts.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import analytics2.AnalyticsTracker
import com.telneto.bread.views.MissedVisitActivity

class NavigateToMissedVisitsRef(private val receiver: RewardsViewModel) : Function0<Unit> {
  override fun invoke() {
    AnalyticsTracker.sendEventWithoutData(receiver.rewardAnalytics.analytics, "Missed a Visit Tap")
    receiver.navigator.navigateToClass(MissedVisitActivity::class.java)
  }
}
