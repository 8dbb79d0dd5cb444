package com.telneto.bread.views.orderconfirmation

import androidx.compose.material.d5_2

/**
 * Passes 0 to the collector, where the status sheet passes 1.
 */
suspend fun OrderConfirmationActivity.collectConfirmationSheet(
    sheetState: d5_2,
) {
    viewModel.recoveryEvents.collect(SheetStateCollector(sheetState, 0))
}
