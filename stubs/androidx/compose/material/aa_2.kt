// Stands in for Material's typography defaults under the shrunk name aa_2, as compiled callers reach them.
package androidx.compose.material

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import k2.o1_2

/** The default text style every Material style starts from, and the step that gives a style its family. */
object aa_2 {
    /** The plain default style. */
    @JvmField
    val a: o1_2 = o1_2(null, null, null, null, null, null, null, null, null, null, 0, 0, null, null, null, -1)

    /** [style] in [fontFamily] unless it names a family of its own. */
    @JvmStatic
    fun a(style: TextStyle, fontFamily: FontFamily): TextStyle =
        if (style.fontFamily != null) style else style.copy(fontFamily = fontFamily)
}
