package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.material.d5_2
import kotlinx.coroutines.CoroutineScope

/**
 * onUpdateDrawerOpen runs only when d() returns true.
 */
suspend fun CoroutineScope.updateDrawerOpen(
    updateBottomSheetState: d5_2,
    onUpdateDrawerOpen: () -> Unit
) {
    if (updateBottomSheetState.d())
        onUpdateDrawerOpen()
}
