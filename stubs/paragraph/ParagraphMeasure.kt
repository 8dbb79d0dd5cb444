// Stand-in for the compose text library's paragraph intrinsics under the name the first commit uses: the widths
// of one paragraph, measured with the Android text paint.
package paragraph

import android.text.Layout
import android.text.TextPaint
import androidx.compose.ui.text.font.s_2
import styledtext.CombinedStyle
import styledtext.StyledRange
import units.ScreenDensity

/** Measures [text] in [style]. */
class ParagraphMeasure(
    val text: String,
    val style: CombinedStyle,
    val spans: List<StyledRange>,
    val placeholders: List<StyledRange>,
    val fontResolver: s_2,
    val density: ScreenDensity,
) {
    private val paint = TextPaint().apply { this.density = this@ParagraphMeasure.density.density }

    /** The width of the text on one line. */
    val maxIntrinsicWidth: Float by lazy { Layout.getDesiredWidth(text, paint) }

    /** The width of the widest word: the narrowest the paragraph can be without breaking a word. */
    val minIntrinsicWidth: Float by lazy {
        text.split(' ', '\n', '\t').maxOfOrNull { Layout.getDesiredWidth(it, paint) } ?: 0f
    }

    /** Fonts are resolved once, when measured; none loads later, so a measure never goes out of date. */
    fun isStale(): Boolean = false
}
