// Stands in for Compose's TextAlign under the shrunk name app.text.style.y_2, as compiled callers pass it.
package app.text.style

import androidx.compose.ui.text.style.TextAlign

/** A text alignment by Compose's value (1 left, 2 right, 3 center, 4 justify, 5 start, 6 end). */
class y_2(val value: Int) {
    /** The same alignment again, as compiled callers box an already boxed value (`y_2(y_2.e)`). */
    constructor(other: y_2) : this(other.value)

    /** The alignment as Compose's [TextAlign]. */
    val textAlign: TextAlign get() = TextAlign(value)

    override fun equals(other: Any?) = other is y_2 && other.value == value
    override fun hashCode() = value

    companion object {
        @JvmField val a = y_2(1)
        @JvmField val c = y_2(3)
        @JvmField val e = y_2(5)
        @JvmField val g = y_2(6)
        @JvmField val k = y_2(2)
        @JvmField val o = y_2(4)
    }
}
