/*
 * Acts as the flow collector for reward store sheet events and routes each event to
 * handleRewardStoreEvent, which acts on the modal bottom sheet state.
 */
package com.telneto.bread.views.mypanerapoints.howitworks

import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import kotlinx.coroutines.flow.FlowCollector

class RewardStoreEventCollector(
    private val drawerState: ModalBottomSheetState,
    private val onCtaClick: () -> Unit
) : FlowCollector<RewardStoreViewModel.SheetEvent> {
    /**
     * Flow collection waits for this call to return, so events are handled one at a time and in
     * order.
     */
    override suspend fun emit(value: RewardStoreViewModel.SheetEvent) {
        handleRewardStoreEvent(value)
    }

    private suspend fun handleRewardStoreEvent(event: RewardStoreViewModel.SheetEvent) {
        // For Open, onCtaClick runs only after the suspending e() call returns; Close runs only
        // c(), and any other event is ignored.
        if (event == RewardStoreViewModel.SheetEvent.Open) {
            drawerState.e()
            onCtaClick()
        } else if (event == RewardStoreViewModel.SheetEvent.Close) {
            drawerState.c()
        }
    }
}
