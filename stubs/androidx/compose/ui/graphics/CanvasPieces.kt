// Stands in for Compose UI's drawing surface under the names compiled code reaches it by: Canvas (h saves, s restores
// its state, clips are kept), Paint (f sets its colour), DrawContext (h its canvas), y_2 = the canvas helpers (o clips
// to a rectangle), v1_2 = the shadow helpers (e no shadow). Nothing is drawn.
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Rect

/** A canvas that keeps its saved states and clip; nothing is drawn. */
open class Canvas {
    @JvmField var saveCount: Int = 0
    @JvmField var clip: Rect? = null

    /** Saves the canvas's state. */
    fun h() { saveCount++ }

    /** Restores the last saved state. */
    fun s() { if (saveCount > 0) saveCount-- }
}

/** A paint: its [color] (packed). */
open class Paint {
    @JvmField var color: Long = Color.Black.value.toLong()

    fun f(color: Long) { this.color = color }
}

/** Where a draw scope draws: [h] its canvas. */
open class DrawContext(private val canvas: Canvas = Canvas()) {
    fun h(): Canvas = canvas
}

/** Canvas helpers. */
object y_2 {
    /** Clips [canvas] to [rect]. */
    @JvmStatic
    fun o(canvas: Canvas, rect: Rect) { canvas.clip = rect }
}

/** Shadow helpers: [e] no shadow. */
object v1_2 {
    @JvmField val e: Shadow = Shadow.None
}
