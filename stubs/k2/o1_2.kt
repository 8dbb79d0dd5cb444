// Stands in for Compose's TextStyle under its shrunk name k2.o1_2, as compiled callers build and copy it.
package k2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * A [TextStyle] made from its compiled arguments. Colours and sizes come as packed longs (Java) or as
 * their Compose values (Kotlin); [mask] bit i marks the style's i-th property as left at its default
 * (0 colour, 1 font size, 2 weight, 3 font style, 5 family, 7 letter spacing, 11 background,
 * 12 decoration, 15 text align, 17 line height).
 */
open class o1_2 private constructor(style: TextStyle) : TextStyle(
    style.color, style.fontSize, style.fontWeight, style.fontStyle, style.fontSynthesis, style.fontFamily,
    style.fontFeatureSettings, style.letterSpacing, style.baselineShift, style.textGeometricTransform,
    style.localeList, style.background, style.textDecoration, style.shadow, style.textAlign, style.textDirection,
    style.lineHeight, style.textIndent, style.platformStyle, style.lineHeightStyle, style.brush
) {
    constructor(
        color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontStyle: Any?, fontFamily: FontFamily?,
        fontFeatureSettings: Any?, letterSpacing: Any?, background: Any?, textDecoration: Any?, shadow: Any?,
        textAlign: Int, textDirection: Int, lineHeight: Any?, textIndent: Any?, platformStyle: Any?, mask: Int
    ) : this(
        a(
            TextStyle(), color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
            lineHeight, textIndent, platformStyle, 0, mask, fontStyle, background
        )
    )

    companion object {
        private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

        private fun color(value: Any?, old: Color): Color = when (value) {
            is Color -> value
            is Long -> Color(value.toULong())
            else -> old
        }

        private fun unit(value: Any?, old: TextUnit): TextUnit = when (value) {
            is TextUnit -> value
            is Long -> TextUnit(value)
            else -> old
        }

        private fun decoration(value: Any?): TextDecoration? = when (value) {
            is TextDecoration -> value
            is DecorationSource -> value.textDecoration
            else -> null
        }

        /** copy(...) in compiled form: [base] with the properties whose mask bit is clear replaced. */
        @JvmStatic
        fun a(
            base: TextStyle, color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?,
            letterSpacing: Any?, textDecoration: Any?, textAlign: Int, lineHeight: Any?, textIndent: Any?,
            platformStyle: Any?, lineBreak: Int, mask: Int
        ): o1_2 = o1_2(a(base, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
            lineHeight, textIndent, platformStyle, lineBreak, mask, null, null))

        private fun a(
            base: TextStyle, color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?,
            letterSpacing: Any?, textDecoration: Any?, textAlign: Int, lineHeight: Any?, textIndent: Any?,
            platformStyle: Any?, lineBreak: Int, mask: Int, fontStyle: Any?, background: Any?
        ): TextStyle = base.copy(
            color = if (given(mask, 0)) color(color, base.color) else base.color,
            fontSize = if (given(mask, 1)) unit(fontSize, base.fontSize) else base.fontSize,
            fontWeight = if (given(mask, 2)) fontWeight else base.fontWeight,
            fontStyle = if (given(mask, 3)) fontStyle as? FontStyle else base.fontStyle,
            fontFamily = if (given(mask, 5)) fontFamily else base.fontFamily,
            letterSpacing = if (given(mask, 7)) unit(letterSpacing, base.letterSpacing) else base.letterSpacing,
            background = if (given(mask, 11)) color(background, base.background) else base.background,
            textDecoration = if (given(mask, 12)) decoration(textDecoration) else base.textDecoration,
            textAlign = if (given(mask, 15)) TextAlign(textAlign) else base.textAlign,
            lineHeight = if (given(mask, 17)) unit(lineHeight, base.lineHeight) else base.lineHeight,
            platformStyle = platformStyle as? PlatformTextStyle ?: base.platformStyle
        )
    }
}

/** A value that carries a text decoration, as some compiled callers hand one in. */
interface DecorationSource {
    val textDecoration: TextDecoration
}
