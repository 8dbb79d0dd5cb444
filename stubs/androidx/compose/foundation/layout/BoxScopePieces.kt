// Stands in for Compose Foundation's box scope under its shrunk name z_2, as compiled content lambdas receive it
// (a aligns a child in it). Nothing is laid out; the modifier carries its name.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.mod

/** A box's content scope under its shrunk name. */
interface z_2 : BoxScope {
    fun a(vararg a: Any?): Modifier = a.mod("box.align")
}
