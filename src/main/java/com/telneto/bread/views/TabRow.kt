package com.telneto.bread.views

import androidx.compose.runtime.Composable
import orderui.DividerLine
import theme.dividerColor

// Divider drawn under the tab row.
internal val tabRowDivider: @Composable () -> Unit = {
    DividerLine(thickness = 1, color = dividerColor)
}

/**
 * Slot that renders nothing, for tab rows with no such content.
 */
internal val emptyTabRowSlot: @Composable () -> Unit = {}

internal val emptyTabRowContent: @Composable () -> Unit = {}
