/*
 * Collects reward store sheet events from a flow and turns each one into calls on a bottom sheet
 * state; emit hands every value straight to handleAction.
 */
package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import kotlinx.coroutines.flow.FlowCollector

class RewardStoreActionCollector(
    val sheetState: ModalBottomSheetState,
    val onDismiss: () -> Unit
) : FlowCollector<RewardStoreViewModel.SheetEvent> {
    override suspend fun emit(value: RewardStoreViewModel.SheetEvent) {
        handleAction(value)
    }

    suspend fun handleAction(action: RewardStoreViewModel.SheetEvent) {
        // Open runs e on the sheet state before calling onDismiss, while Close only runs c.
        when (action) {
            RewardStoreViewModel.SheetEvent.Open -> {
                sheetState.e()
                onDismiss()
            }

            RewardStoreViewModel.SheetEvent.Close -> {
                sheetState.c()
            }
        }
    }
}
