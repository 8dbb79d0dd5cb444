// Stands in for Compose Foundation's BoxScopeInstance as compiled Java reads it (`BoxScopeInstance.a` the
// instance, `a(modifier, alignment)` align). Nothing is laid out; the modifier carries its name.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.mod

/** The scope a box's content runs in, under its public name. */
object BoxScopeInstance : BoxScope {
    @JvmField val a: BoxScopeInstance = this

    /** align: the modifier with the child's alignment in the box. */
    fun a(vararg a: Any?): Modifier = a.mod("box.align")
}
