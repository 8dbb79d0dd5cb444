/*
 * Collects the rewards-and-offers events flow, handing each event to an f_2 built from 7, the
 * coroutine scope and the bakery upsell sheet state. It suspends for as long as collection runs.
 */
package com.telneto.bread.views.accounthub

import androidx.compose.foundation.interaction.f_2
import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import kotlinx.coroutines.CoroutineScope

internal suspend fun RewardsOffersCollector(
    rewardsAndOffersViewState: RewardsAndOffersScreenViewState,
    coroutineScope: CoroutineScope,
    bakeryUpsellDrawerModalState: ModalBottomSheetState
) {
    rewardsAndOffersViewState.events.collect(f_2(7, coroutineScope,
        bakeryUpsellDrawerModalState))
}
