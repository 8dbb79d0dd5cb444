/*
 * Feeds the view model's recovery events to a SheetStateCollector over sheetState, with argument
 * 0.
 */
package com.telneto.bread.views.orderconfirmation

import androidx.compose.material.ModalBottomSheetState

suspend fun OrderConfirmationActivity.collectConfirmationSheet(
    sheetState: ModalBottomSheetState,
) {
    viewModel.recoveryEvents.collect(SheetStateCollector(sheetState, 0))
}
