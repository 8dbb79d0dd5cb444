/*
 * Builds the Account Hub lazy list. Invoking this object with a LazyListScope adds sections in a
 * fixed order: a challenges header, an optional points section, a ScreenLambda section, up to
 * three optional AccountHubLazyItemContent sections picked by index, and a final one. Each
 * optional section depends on viewState flags or lists. The fields are only read and handed to the
 * section builders.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import app.challenge.ChallengeData
import com.telneto.bread.com.telneto.bread.features.checkout.ScreenContentLambda
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import com.telneto.bread.features.cart.rewards.RewardsAndOffersState
import com.telneto.bread.views.accounthub.AccountHubLazyProvider
import kotlinx.coroutines.CoroutineScope

/** Lazy list content of the Account Hub screen. */
class AccountHubContent(
    val viewState: RewardsAndOffersScreenViewState,
    val challenges: ArrayList<ChallengeData>,
    val pendingChallenges: List<ChallengeData>,
    val coroutineScope: CoroutineScope,
    val mainColumnState: LazyListState,
    val onRewardStoreCtaTap: AccountHubLazyProvider,
    val rewardsState: RewardsAndOffersState,
) : (LazyListScope) -> Unit {
    /**
     * Adds three to seven items. The order of the scope.item calls is the on-screen order, so
     * reordering them moves the sections.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            AccountHubComposableLambda( viewState = viewState, challenges = challenges, pendingChallenges = pendingChallenges, coroutineScope = coroutineScope, mainColumnState = mainColumnState)
        }
        // Only points users get the ScreenContentLambda item with code 3.
        if (viewState.isPointsUser) {
            scope.item { ScreenContentLambda(3, viewState, onRewardStoreCtaTap).invoke(this, currentComposer, 0) }
        }
        scope.item {
            ScreenLambda(
                viewState, 0,
                onRewardStoreCtaTap,
                rewardsState,
            ).invoke(this, currentComposer, 0)
        }
        // A section appears when either of its two lists is non-empty. For example, an empty
        // optInOffers with one activateChallenges entry still adds the index-0 item.
        if (viewState.optInOffers.isNotEmpty() || viewState.activateChallenges.isNotEmpty()) {
            scope.item { AccountHubLazyItemContent(viewState, 0).invoke(this, currentComposer, 0) }
        }
        if (viewState.offers.isNotEmpty() || viewState.talonOneChallenges.isNotEmpty()) {
            scope.item { AccountHubLazyItemContent(viewState, 1).invoke(this, currentComposer, 0) }
        }
        if (viewState.bonusPointsOffers.isNotEmpty() || viewState.bonusPointsChallenges.isNotEmpty()) {
            scope.item { AccountHubLazyItemContent(viewState, 2).invoke(this, currentComposer, 0) }
        }
        // This item has no condition, so the list always ends with the index-3 section.
        scope.item { AccountHubLazyItemContent(viewState, 3).invoke(this, currentComposer, 0) }

    }
}
