package com.telneto.bread.views.orderconfirmation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the order's recovery sheet ([sheetState]) for each recovery request the view model sends;
 * [kind] 0 is the confirmation screen's, 1 the status screen's.
 */
class SheetStateCollector(private val sheetState: ModalBottomSheetState, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        sheetState.show()
    }
}
