// Stands in for Compose UI's focus-changed modifier under its shrunk name c_2 (f = Modifier.onFocusChanged).
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** The focus-changed modifier in compiled form. */
object c_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(modifier: androidx.compose.ui.w_2, onFocusChanged: Function1<*, *>): Modifier =
        modifier then Modifier.onFocusChanged { (onFocusChanged as (Any?) -> Any?).invoke(it) }
}
