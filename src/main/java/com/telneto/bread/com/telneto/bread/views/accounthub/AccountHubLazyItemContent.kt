/*
 * Renders one lazy-list item from a RewardsAndOffersScreenViewState, choosing by the kind fixed at
 * construction which fields of the state go to which composable helper. Kinds 1 and 2 also build
 * an AccountHubStringCallback over the same state, with callback kinds 0 and 1, so that string
 * clicks reach the state's onChallengeClick. Any kind other than 0, 1 or 2, negative values
 * included, takes the last branch.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState

class AccountHubLazyItemContent(
    val viewState: RewardsAndOffersScreenViewState,
    val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Nothing changed for this item: let the composer skip it.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Example: kind 2 passes bonusPointsOffers, bonusPointsChallenges and isChallengesEnabled
        // to i_2.h, with a callback that rejects a null string.
        when (kind) {
            0 -> {
                com.adobe.marketing.mobile.internal.util.h_2.a(viewState.optInOffers, viewState.activateChallenges, composer, 72)
            }
            1 -> {
                val data = viewState.offers
                val onClick = AccountHubStringCallback(viewState, 0)
                val featured = viewState.talonOneChallenges
                val enableRewards = viewState.isChallengesEnabled
                com.adobe.marketing.mobile.internal.util.g_2.s(
                    data,
                    featured,
                    enableRewards,
                    onClick,
                    composer,
                    72
                )
            }
            2 -> {
                val offers = viewState.bonusPointsOffers
                val onClick = AccountHubStringCallback(viewState, 1)
                val challenges = viewState.bonusPointsChallenges
                val enableRewards = viewState.isChallengesEnabled
                com.adobe.marketing.mobile.internal.util.i_2.h(
                    offers,
                    challenges,
                    enableRewards,
                    onClick,
                    composer,
                    72
                )
            }

            else -> {
                // The last branch passes the full rewards list and isPointsUser, with no click
                // callback.
                val rewards = viewState.allRewards
                val showPoints = viewState.isPointsUser
                coil.util.k_2.w(8, composer, showPoints, rewards)
            }
        }
    }
}
