package com.telneto.bread.features.orderdetails

import androidx.compose.material.x0_2
import androidx.compose.material.y0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Expands the bottom sheet when it is collapsed, otherwise collapses it, then reports the change.
 */
public class SheetToggleAction(
    private val bottomSheetState: x0_2,
    private val onExpand: () -> Unit,
    private val onCollapse: () -> Unit
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // Any state other than Collapsed takes the collapse branch.
        if (bottomSheetState.a.g.value == y0_2.Collapsed) {
            bottomSheetState.b()
            // Runs only after the suspending call returns; a throw or cancellation skips it.
            onExpand()
        } else {
            bottomSheetState.a()
            onCollapse()
        }
    }
}
