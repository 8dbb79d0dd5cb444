/*
 * Suspending function object that collects the reward store event flow, passing each value to a
 * RewardStoreActionCollector built from the sheet state and the overlay tracking callback.
 */
package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class ObserveRewardStoreEventsLambda(
    private val rewardStoreEvents: MutableSharedFlow<*>,
    private val rewardStoreSheetState: ModalBottomSheetState,
    private val trackViewRewardsOverlay: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collecting a shared flow never completes normally, so this call suspends until its coroutine
     * is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit =
        rewardStoreEvents.collect(RewardStoreActionCollector(rewardStoreSheetState, trackViewRewardsOverlay))

}
