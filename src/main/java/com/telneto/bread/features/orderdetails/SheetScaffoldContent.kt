/*
 * Composes the order-details body in a column, deriving an expanded flag from the sheet state and
 * a modifier from the scroll tracker before calling OrderDetailsContent.
 */
package com.telneto.bread.features.orderdetails

import androidx.compose.animation.core.r0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.selection.g2_2
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.o0_2
import kotlinx.coroutines.CoroutineScope
import tracking.ScrollTracker

/**
 * Sheet content of the bottom sheet scaffold showing the order details.
 */
public class SheetScaffoldContent(
    private val viewModel: OrderDetailsState,
    private val sheetState: BottomSheetState,
    private val scrollTracker: ScrollTracker,
    private val onClose: () -> Unit,
    private val scope: CoroutineScope,
    private val onExpand: () -> Unit,
    private val onCollapse: () -> Unit,
    private val stateHolder: MutableState
) {
    @Composable
    public operator fun ColumnScope.invoke() {
        // True only when the value read here equals Expanded; every other sheet value yields
        // false.
        val isExpanded = sheetState.a.h.value == BottomSheetValue.Expanded
        val content = r0_2(6, scope, sheetState, onExpand, onCollapse)
        // remember keyed on scrollTracker reuses the result across recompositions and rebuilds it
        // only for a different tracker; a new stateHolder alone does not trigger a rebuild.
        val function = remember(scrollTracker) { g2_2(stateHolder, scrollTracker) }
        val modifier = o0_2.j(Modifier, function)
        OrderDetailsContent(viewModel, isExpanded, content, null, modifier, onClose)
    }
}
