/*
 * Wraps a challenge and its click handler as a no-argument callback. Invoking it passes the stored
 * challengeData to onCtaClick, whatever value kind holds.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import app.challenge.ChallengeData
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.ChallengePrimaryClickRef

class ChallengeActionCallback(
    val onCtaClick: ChallengePrimaryClickRef,
    val challengeData: ChallengeData,
    val kind: Int,               // 0 = challenge callback, otherwise primary CTA click
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onCtaClick.invoke(challengeData)
            else -> onCtaClick.invoke(challengeData)
        }
    }
}
