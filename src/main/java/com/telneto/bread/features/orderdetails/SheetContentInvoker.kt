/*
 * Stores order-details arguments at construction so that a later composable call can render
 * ExpandableSection, passing each captured value except variant straight through in declaration
 * order.
 */
package com.telneto.bread.features.orderdetails

import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sheet.SheetContent

/**
 * Recomposes [ExpandableSection] with the captured arguments; both variants do the same.
 */
public class SheetContentInvoker(
    private val viewModel: OrderDetailsState,
    private val modifier: Modifier,
    private val sheetValue: BottomSheetValue,
    private val onDismiss: () -> Unit,
    private val onExpand: () -> Unit,
    private val onCollapse: () -> Unit,
    private val content: SheetContent,
    private val variant: Int
) {
    /**
     * Callable only from a composable context; the arguments are positional, so any change to
     * ExpandableSection's parameter order must be mirrored here.
     */
    @Composable
    public operator fun invoke() {
        when (variant) {
            0 -> ExpandableSection(viewModel, modifier, sheetValue, onDismiss, onExpand, onCollapse, content)
            else -> ExpandableSection(viewModel, modifier, sheetValue, onDismiss, onExpand, onCollapse, content)
        }
    }
}
