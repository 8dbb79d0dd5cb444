/*
 * Calls onUpdateDrawerOpen only when updateBottomSheetState.d() returns true, and otherwise does
 * nothing.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateDrawerOpen(
    updateBottomSheetState: ModalBottomSheetState,
    onUpdateDrawerOpen: () -> Unit
) {
    if (updateBottomSheetState.d())
        onUpdateDrawerOpen()
}
