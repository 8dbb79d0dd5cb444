/*
 * Draws a dashed circle outline centered in the draw scope and is meant to be passed as a drawing
 * lambda. startDp sets the stroke width and endDp the outer diameter, both in dp.
 */
package ui.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class DashedLineDrawer(
    private val startDp: Float,
    private val endDp: Float,
    private val color: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val strokeWidth = Dp(startDp).toPx()
            val distance = Dp(endDp).toPx()
            val dashPathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f)
            // The radius subtracts half the stroke so its outer edge meets the diameter. At
            // density 1, endDp 40 and startDp 4 give radius 18, reaching 20px out. Dashes are 5px
            // on and 5px off.
            drawCircle(
                color = color,
                radius = distance / 2 - strokeWidth / 2,
                style = Stroke(width = strokeWidth, pathEffect = dashPathEffect)
            )
        }
    }
}
