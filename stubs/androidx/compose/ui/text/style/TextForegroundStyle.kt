// Stands in for Compose UI text's foreground style (a colour or a brush with alpha) and text motion
// (androidx.compose.ui.text.style.TextForegroundStyle, BrushStyle, TextMotion).
package androidx.compose.ui.text.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** What a text is painted with: a solid [color], or a [brush] at [alpha]. */
interface TextForegroundStyle {
    val color: Color
    val brush: Brush? get() = null
    val alpha: Float get() = if (color == Color.Unspecified) Float.NaN else color.alpha

    /** The colour (packed), the alpha and the brush under their compiled names. */
    fun a(): Long = color.value.toLong()
    fun b(): Float = alpha
    fun c(): Brush? = brush

    companion object {
        fun from(color: Color): TextForegroundStyle = if (color == Color.Unspecified) Unspecified else ColorStyle(color)

        fun from(brush: Brush?, alpha: Float): TextForegroundStyle = if (brush == null) Unspecified else BrushStyle(brush, alpha)

        val Unspecified: TextForegroundStyle = object : TextForegroundStyle {
            override val color: Color get() = Color.Unspecified
        }
    }
}

/** A solid colour foreground. */
data class ColorStyle(override val color: Color) : TextForegroundStyle

/** A brush foreground ([value] at [alpha]); it has no single colour. */
data class BrushStyle(val value: Brush, override val alpha: Float) : TextForegroundStyle {
    override val color: Color get() = Color.Unspecified
    override val brush: Brush get() = value
}

/** How glyphs move when text animates: static glyphs sit on whole pixels. */
class TextMotion private constructor(val linear: Boolean, val subpixel: Boolean) {
    companion object {
        val Static = TextMotion(linear = false, subpixel = false)
        val Animated = TextMotion(linear = true, subpixel = true)
    }
}
