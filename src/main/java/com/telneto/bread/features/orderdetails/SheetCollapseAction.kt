/*
 * Runs a suspending call on a bottom sheet state and then a callback; the callback is skipped if
 * that call throws or is cancelled.
 */
package com.telneto.bread.features.orderdetails

import androidx.compose.material.BottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Collapses the bottom sheet, then reports the collapse.
 */
public class SheetCollapseAction(
    private val bottomSheetState: BottomSheetState,
    private val onCollapse: () -> Unit
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        bottomSheetState.a()
        onCollapse()
    }
}
