/*
 * Sets one typeface on the paint for both drawing and measuring, so text is laid out with the same
 * typeface it is drawn in. Both kind branches assign that same typeface.
 */
package app.ui.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan2(private val typeface: Typeface, private val kind: Int) :
    MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> ds.typeface = typeface
            else -> ds.typeface = typeface
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        when (kind) {
            0 -> paint.typeface = typeface
            else -> paint.typeface = typeface
        }
    }
}
