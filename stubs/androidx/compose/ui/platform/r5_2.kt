// Stands in for a Compose UI platform piece under its shrunk name: r5_2 holds an animated fraction (c), which
// c.d sets.
package androidx.compose.ui.platform

/** Holds a fraction [c] that a collector updates. */
open class r5_2 {
    /** The fraction: d sets it. */
    class Fraction {
        @JvmField var value: Float = 0f
        fun d(value: Float) { this.value = value }
    }

    @JvmField val c: Fraction = Fraction()
}
