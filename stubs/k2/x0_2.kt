// Stands in for Compose's SpanStyle under its shrunk name k2.x0_2, in the compiled constructor form
// (properties in order, packed colours and sizes as longs, then a defaults mask).
package k2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * A span [style] made from its compiled arguments; [mask] bit i marks the i-th property as left at its
 * default (0 colour, 1 font size, 2 weight, 3 font style, 5 family, 7 letter spacing, 11 background,
 * 12 decoration).
 */
class x0_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
    textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: Any?, shadow: Any?,
    mask: Int
) {
    @JvmField
    val style: SpanStyle = SpanStyle(
        color = if (given(mask, 0)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (given(mask, 1)) TextUnit(fontSize) else TextUnit.Unspecified,
        fontWeight = if (given(mask, 2)) fontWeight else null,
        fontStyle = if (given(mask, 3)) fontStyle as? FontStyle else null,
        fontFamily = if (given(mask, 5)) fontFamily else null,
        letterSpacing = if (given(mask, 7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
        background = if (given(mask, 11)) Color(background.toULong()) else Color.Unspecified,
        textDecoration = if (given(mask, 12)) textDecoration as? TextDecoration else null,
    )

    private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0
}
