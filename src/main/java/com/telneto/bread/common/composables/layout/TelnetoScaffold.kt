package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

/**
 * The app's screen scaffold: the screen's [content] (given the scaffold's padding) and, where a
 * screen has one, its bottom sheet's [sheetContent] over it (the sheet shows itself through its own
 * sheet state).
 */
@Composable
fun TelnetoScaffold(
    content: @Composable (PaddingValues) -> Unit,
    sheetContent: (@Composable ColumnScope.() -> Unit)? = null
) {
    Scaffold(
        content = content,
        drawerContent = null
    )
    sheetContent?.let { ColumnScope.it() }
}
