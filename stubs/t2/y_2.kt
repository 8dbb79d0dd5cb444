// Stands in for Compose's TextAlign under its shrunk name t2.y_2, as compiled callers box and read it: a box
// holds the alignment's value [a] (Compose's TextAlign values); b is the companion, whose constants follow in
// declaration order (c Left, d Right, e Center, f Justify, g Start, h End, i Unspecified).
package t2

import androidx.compose.ui.text.style.TextAlign

/** A text alignment boxed by compiled code. */
class y_2(@JvmField val a: Int) {
    /** The alignment as Compose names it. */
    val textAlign: TextAlign get() = TextAlign(a)

    companion object {
        @JvmField val b: Companion = this
        @JvmField val c: Int = 1
        @JvmField val d: Int = 2
        @JvmField val e: Int = 3
        @JvmField val f: Int = 4
        @JvmField val g: Int = 5
        @JvmField val h: Int = 6
        @JvmField val i: Int = Int.MIN_VALUE
    }
}
