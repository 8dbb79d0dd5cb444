/*
 * Turns reward store sheet events into sheet animations. Open shows the sheet and then calls
 * onDismiss, and Close hides it. Events arrive through emit when the instance is passed to a
 * flow's collect.
 */
package com.telneto.bread.views.accounthub

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import kotlinx.coroutines.flow.FlowCollector

// Shows or hides the reward store sheet for each incoming sheet event
@OptIn(ExperimentalMaterialApi::class)
class RewardStoreEventCollector(
    private val sheetState: ModalBottomSheetState,
    private val onDismiss: () -> Unit,
) : FlowCollector<RewardStoreViewModel.SheetEvent> {
    override suspend fun emit(value: RewardStoreViewModel.SheetEvent) {
        handleEvent(value)
    }
    suspend fun handleEvent(event: RewardStoreViewModel.SheetEvent) {
        when (event) {
            RewardStoreViewModel.SheetEvent.Open -> {
                // show() suspends until the sheet animation ends, so onDismiss runs only after
                // that. If the show is cancelled, onDismiss never runs.
                sheetState.show()
                onDismiss()
            }
            RewardStoreViewModel.SheetEvent.Close -> sheetState.hide()
        }
    }
}
