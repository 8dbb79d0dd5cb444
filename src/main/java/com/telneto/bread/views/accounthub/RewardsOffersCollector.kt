package com.telneto.bread.views.accounthub

import androidx.compose.foundation.interaction.f_2
import androidx.compose.material.d5_2
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import kotlinx.coroutines.CoroutineScope

internal suspend fun RewardsOffersCollector(
    rewardsAndOffersViewState: RewardsAndOffersScreenViewState,
    coroutineScope: CoroutineScope,
    bakeryUpsellDrawerModalState: d5_2
) {
    // Suspends until the events stream completes or the calling coroutine is cancelled.
    rewardsAndOffersViewState.events.collect(f_2(7, coroutineScope,
        bakeryUpsellDrawerModalState))
}
