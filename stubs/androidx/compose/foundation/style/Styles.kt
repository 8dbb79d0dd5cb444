// Stands in for Compose Foundation's text style builder under its shrunk names: n_2 = the scope a style block
// writes into, e_2 = the scope's values (a = the groups set, q = font size, s = letter spacing, m = colour,
// n = brush, v = packed small values, o = font family, t = baseline shift), g_2 = a style block.
package androidx.compose.foundation.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** The scope a style block writes into. */
interface n_2

/** The values a style block has set; [a] records which groups were set. */
open class e_2 : n_2 {
    @JvmField var a: Int = 0
    @JvmField var q: Long = 0L
    @JvmField var s: Long = 0L
    var m: Color = Color.Unspecified
    @JvmField var n: Any? = null
    @JvmField var v: Int = 0
    @JvmField var o: FontFamily? = null
    @JvmField var t: Float = 0f
}

/** A style block. */
interface g_2
