/*
 * Passes a challenge straight to onStartOrderClick, without the category checks
 * ChallengePrimaryClickRef applies first.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import app.challenge.ChallengeData

class NavigateFromChallengeRef(private val receiver: RewardsViewModel) : Function1<ChallengeData, Unit> {
  override fun invoke(p1: ChallengeData) {
    receiver.onStartOrderClick(p1)
  }
}
