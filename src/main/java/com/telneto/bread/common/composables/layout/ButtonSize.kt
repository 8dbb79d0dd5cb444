package com.telneto.bread.common.composables.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The sizes a button comes in: its height, the size of its icon and success checkmark, its label's
 * text size and the smaller one of its animated label. SMALL is the cards' button, REGULAR the
 * screens'.
 */
enum class ButtonSize(
    @get:JvmName("getButtonHeight_D9Ej5fM") val buttonHeight: Dp,
    val iconSize: Dp,
    val checkmarkSize: Dp,
    val textSize: TextUnit,
    val animatedTextSize: TextUnit
) {
    SMALL(36.dp, 16.dp, 16.dp, 14.sp, 12.sp),
    REGULAR(48.dp, 20.dp, 20.dp, 16.sp, 14.sp)
}
