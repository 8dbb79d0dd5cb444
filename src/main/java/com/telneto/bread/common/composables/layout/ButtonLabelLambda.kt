package com.telneto.bread.common.composables.layout

import androidx.compose.material.Text
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.typography.ColorParser
import app.theme.TextStyles

/**
 * Composable content selected by [kind]: a snackbar host shown while [selected], or an outlined button label.
 */
public class ButtonLabelLambda(public val selected: Boolean, public val payload: Any, public val kind: Int) {
    @Composable
    public operator fun invoke(p1: Any) {
        // payload must match kind: SnackbarHostState for 0, String otherwise, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                if (selected) {
                    // When not selected, nothing is emitted.
                    SnackbarLayouts.SnackbarHost(state = payload as SnackbarHostState)
                }

            }
            else -> {
                // selected switches both color and text style together.
                val textColor = if (selected) ColorParser.selectedTextColor else ColorParser.unselectedTextColor
                val textStyle = if (selected) TextStyles.captionLarge else TextStyles.subtitleMedium
                Text(text = payload as String, color = textColor, style = textStyle)

            }
        }

    }
}
