package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * A card row that can be chosen: outlined in the primary colour while [selected] holds true. A tap
 * sets [state] to true, then runs [onClick].
 */
@Composable
fun SelectableCard(
    modifier: Modifier,
    elevation: Dp,
    state: MutableState<Boolean>,
    selected: MutableState<Boolean>,
    onClick: () -> Unit,
    backgroundColor: Color,
    content: @Composable RowScope.() -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth().clickable {
            state.value = true
            onClick()
        },
        elevation = elevation,
        backgroundColor = backgroundColor,
        border = if (selected.value) BorderStroke(1.dp, AppColors.primary) else null,
    ) {
        Row(Modifier.fillMaxWidth()) { content() }
    }
}
