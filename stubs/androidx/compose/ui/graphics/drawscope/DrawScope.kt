// Stands in for Compose UI's draw scope (androidx.compose.ui.graphics.drawscope); no drawing happens.
package androidx.compose.ui.graphics.drawscope

interface DrawScope : androidx.compose.ui.unit.Density {
    val size: androidx.compose.ui.geometry.Size

    /** Where this scope draws (compiled name). */
    fun k0(): androidx.compose.ui.graphics.DrawContext = androidx.compose.ui.graphics.DrawContext()

    /** A line from [start] to [end]; nothing is drawn. */
    fun drawLine(
        color: androidx.compose.ui.graphics.Color,
        start: androidx.compose.ui.geometry.Offset,
        end: androidx.compose.ui.geometry.Offset,
        strokeWidth: Float = 0f
    ) {
    }

    /**
     * A circle of [color] around [center] (by default filling the smaller side, centred), filled or
     * stroked as [style] says; nothing is drawn.
     */
    fun drawCircle(
        color: androidx.compose.ui.graphics.Color,
        radius: Float = minOf(size.width, size.height) / 2f,
        center: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset(size.width / 2f, size.height / 2f),
        style: DrawStyle = Fill
    ) {
    }

    /** A rectangle of [color] over the whole area, filled or stroked as [style] says; nothing is drawn. */
    fun drawRect(color: androidx.compose.ui.graphics.Color, style: DrawStyle = Fill) {
    }
}

/** How a shape is painted: filled or stroked. */
sealed class DrawStyle

object Fill : DrawStyle()

class Stroke(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: androidx.compose.ui.graphics.StrokeCap = androidx.compose.ui.graphics.StrokeCap.Butt,
    val join: androidx.compose.ui.graphics.StrokeJoin = androidx.compose.ui.graphics.StrokeJoin.Miter,
    val pathEffect: androidx.compose.ui.graphics.PathEffect? = null
) : DrawStyle()
