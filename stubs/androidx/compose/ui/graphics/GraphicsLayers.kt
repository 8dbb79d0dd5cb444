// Stand-in for two Compose graphics-layer internals under their shrunk names (w_2, t1_2): a layer that takes a
// packed value through `b`. Nothing is drawn.
package androidx.compose.ui.graphics

/** A graphics layer owner (shrunk name). */
interface w_2

/** A graphics layer that is handed a packed value (a colour or an offset) through [b]. */
interface t1_2 : w_2 {
    fun b(value: Long)
}
