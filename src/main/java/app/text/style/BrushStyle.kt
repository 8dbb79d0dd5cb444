/*
 * BrushStyleSource exposing the wrapped value as its brush, Color.h as its fixed color, and the
 * given alpha.
 */
package app.text.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.t1_2
import androidx.compose.ui.graphics.w_2

internal data class BrushStyle(
    val value: t1_2,
    override val alpha: Float,
) : BrushStyleSource {
    override val color: Color
        get() = Color.h

    override val brush: w_2
        get() = value
}
