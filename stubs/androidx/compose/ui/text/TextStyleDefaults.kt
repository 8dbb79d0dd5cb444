// Stands in for Compose UI text's style helpers: the defaults a resolved style falls back to, the
// platform span/paragraph styles, and the interpolation helpers (androidx.compose.ui.text).
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

val DefaultFontSize: TextUnit = 14.sp
val DefaultLetterSpacing: TextUnit = 0.sp
val DefaultBackgroundColor: Color = Color.Transparent
val DefaultLineHeight: TextUnit = TextUnit.Unspecified
val DefaultColorForegroundStyle: TextForegroundStyle = TextForegroundStyle.from(Color.Black)

/** Platform character attributes; none are kept. */
class PlatformSpanStyle {
    override fun equals(other: Any?) = other is PlatformSpanStyle
    override fun hashCode() = 0

    companion object {
        val Default = PlatformSpanStyle()
    }
}

/** Platform paragraph attributes: how emoji are matched and whether font padding is kept. */
data class PlatformParagraphStyle(val emojiSupportMatch: Int = 0, val includeFontPadding: Boolean = false) {
    companion object {
        val Default = PlatformParagraphStyle()
    }
}

/** [a] below half way, [b] from half way on. */
fun <T> lerpDiscrete(a: T, b: T, fraction: Float): T = if (fraction < 0.5f) a else b

/** Sizes in between; an unspecified (inherited) end switches discretely. */
fun lerpTextUnitInheritable(a: TextUnit, b: TextUnit, t: Float): TextUnit {
    if (a.isUnspecified || b.isUnspecified || a.type != b.type) return lerpDiscrete(a, b, t)
    return TextUnit((b.packed and 0xffffffffL.inv()) or (((1 - t) * a.value + t * b.value).toRawBits().toLong() and 0xffffffffL))
}

/** Whether the ranges [lStart, lEnd) and [rStart, rEnd) overlap (an empty range counts at its point). */
fun intersect(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean =
    maxOf(lStart, rStart) < minOf(lEnd, rEnd) ||
        ((lStart == lEnd || rStart == rEnd) && (lStart in rStart..rEnd || rStart in lStart..lEnd))
