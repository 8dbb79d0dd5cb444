// Stands in for Compose Foundation layout names that compiled cards and screens reach: z_2 (the box scope a
// compiled content lambda receives; a aligns a child in it) and c_2 (c: space below a modifier's element,
// paddingFromBaseline's compiled form). Nothing is laid out; the modifiers carry their names.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.mod

/** A box's content scope under its shrunk name. */
interface z_2 : BoxScope {
    fun a(vararg a: Any?): Modifier = a.mod("box.align")
}

/** Spacing modifiers in compiled form. */
object c_2 {
    @JvmStatic fun c(vararg a: Any?): Modifier = a.mod("paddingFromBaseline")
}
