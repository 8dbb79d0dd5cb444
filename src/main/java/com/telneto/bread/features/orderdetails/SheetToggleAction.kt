package com.telneto.bread.features.orderdetails

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import kotlinx.coroutines.CoroutineScope

/**
 * Expands the bottom sheet when it is collapsed, otherwise collapses it, then reports the change.
 */
public class SheetToggleAction(
    private val bottomSheetState: BottomSheetState,
    private val onExpand: () -> Unit,
    private val onCollapse: () -> Unit
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // Any state other than Collapsed takes the collapse branch.
        if (bottomSheetState.a.g.value == BottomSheetValue.Collapsed) {
            bottomSheetState.b()
            // Runs only after the suspending call returns; a throw or cancellation skips it.
            onExpand()
        } else {
            bottomSheetState.a()
            onCollapse()
        }
    }
}
