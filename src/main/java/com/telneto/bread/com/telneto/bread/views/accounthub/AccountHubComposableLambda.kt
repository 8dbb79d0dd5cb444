package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.challenge.ChallengeData
import app.challenge.DataCard
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import kotlinx.coroutines.CoroutineScope

/**
 * The Account Hub's challenges item: the pending challenges, then the open [challenges], each a
 * challenge card whose button runs the screen's primary challenge action. [coroutineScope] and
 * [mainColumnState] are the hub list's own, shared with its items.
 */
@Composable
fun AccountHubComposableLambda(
    viewState: RewardsAndOffersScreenViewState,
    challenges: List<ChallengeData>,
    pendingChallenges: List<ChallengeData>,
    coroutineScope: CoroutineScope,
    mainColumnState: LazyListState,
) {
    Column {
        (pendingChallenges + challenges).forEach { challenge ->
            DataCard(challenge, Modifier, onClick = { viewState.onPrimaryCtaClick(challenge) })
        }
    }
}
