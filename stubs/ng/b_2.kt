// Stand-in for lifecycle-runtime-ktx's scope helper under its shrunk name (ng.b_2): B = lifecycleScope;
// E = Int.sp and D = Double.sp (compose ui-unit's text size), which callers reach under the same shrunk name.
package ng

import androidx.lifecycle.k0_2
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/** Lifecycle scopes. */
object b_2 {
    /** The scope of [owner]'s lifecycle. */
    @JvmStatic
    fun B(owner: k0_2): CoroutineScope = owner.lifecycleScope

    /** [value] in sp, the text size unit. */
    @JvmStatic
    fun E(value: Int): TextUnit = value.sp

    /** [value] in sp (a fractional text size or letter spacing). */
    @JvmStatic
    fun D(value: Double): TextUnit = value.sp
}
