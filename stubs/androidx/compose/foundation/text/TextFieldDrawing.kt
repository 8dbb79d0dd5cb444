// Stands in for Compose Foundation's text field drawing under its shrunk names: t2_2.a_2.a paints a selection or
// preview highlight, TextLayoutResultProxy = a field's laid-out text (a its layout). Nothing is drawn.
package androidx.compose.foundation.text

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.d0_2

/** Text field drawing. */
class t2_2 {
    /** The drawing helpers. */
    object a_2 {
        /** Paints the highlight of [range] (packed) of the laid-out text with [paint]. */
        @JvmStatic
        fun a(canvas: Canvas, range: Long, offsetMapping: d0_2, layoutResult: TextLayoutResult, paint: Paint) {
        }
    }
}

/** A field's laid-out text: [a] its layout. */
class TextLayoutResultProxy(@JvmField val a: TextLayoutResult)
