// Stands in for Compose UI's laid-out paragraphs as shrunk library code names their painting (text.MultiParagraph):
// j paints with a brush, i with a colour. Nothing is drawn under the host.
package text

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.style.TextDecoration

/** Paints laid-out paragraphs. */
object MultiParagraph {
    /** Paints [paragraphs] on [canvas] with [brush] at [alpha]. */
    @JvmStatic
    fun j(paragraphs: Any?, canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?) {
    }

    /** Paints [paragraphs] on [canvas] in [color] (packed). */
    @JvmStatic
    fun i(paragraphs: Any?, canvas: Canvas, color: Long, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?) {
    }
}
