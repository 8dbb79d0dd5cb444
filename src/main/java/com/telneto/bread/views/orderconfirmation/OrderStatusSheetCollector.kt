package com.telneto.bread.views.orderconfirmation

import androidx.compose.material.ModalBottomSheetState

/**
 * Same flow as the confirmation sheet, but with 1 instead of 0.
 */
suspend fun OrderStatusActivity.collectStatusSheet(
    sheetState: ModalBottomSheetState,
) {
    viewModel.recoveryEvents.collect(SheetStateCollector(sheetState, 1))
}
