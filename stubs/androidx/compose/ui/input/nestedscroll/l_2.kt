// Stands in for Compose UI's NestedScrollSource under its shrunk name l_2: where a scroll delta comes from
// (a = a user's drag, b = a user's input such as an animated scroll, c = a fling, as compiled code names them).
package androidx.compose.ui.input.nestedscroll

/** The sources of a scroll delta. */
object l_2 {
    @JvmField val a: Int = 1
    @JvmField val b: Int = 2
    @JvmField val c: Int = 3
}
