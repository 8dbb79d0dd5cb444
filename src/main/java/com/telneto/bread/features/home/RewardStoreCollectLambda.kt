/*
 * Collects reward store events, passing each one to a RewardStoreEventCollector bound to the sheet
 * state and the overlay-tracking callback. Collecting a SharedFlow never completes normally, so
 * this suspends until its coroutine is cancelled.
 */
package com.telneto.bread.features.home

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class RewardStoreCollectLambda(
    private val rewardStoreEvents: MutableSharedFlow<RewardStoreEvents>,
    private val rewardStoreSheetState: ModalBottomSheetState,
    private val trackViewRewardsOverlay: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = rewardStoreEvents.collect(
        RewardStoreEventCollector(rewardStoreSheetState, trackViewRewardsOverlay)
    )
}
