package com.telneto.bread.views.accounthub

import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the rewards event collection in a new coroutine on the receiver scope and returns at
 * once.
 */
internal fun CoroutineScope.RewardsOffersLaunchEffect(
    rewardsAndOffersViewState: RewardsAndOffersScreenViewState,
    coroutineScope: CoroutineScope,
    bakeryUpsellDrawerModalState: ModalBottomSheetState
) {
    // The launched job lives until the receiver scope is cancelled or collection ends. The
    // coroutineScope argument is only passed on to the collector and does not own this job.
    launch {
        RewardsOffersCollector(rewardsAndOffersViewState, coroutineScope, bakeryUpsellDrawerModalState)
    }
}
