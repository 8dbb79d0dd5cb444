package com.telneto.bread.views.orderconfirmation

import androidx.compose.material.d5_2

/**
 * Same flow as the confirmation sheet, but with 1 instead of 0.
 */
suspend fun OrderStatusActivity.collectStatusSheet(
    sheetState: d5_2,
) {
    viewModel.recoveryEvents.collect(SheetStateCollector(sheetState, 1))
}
