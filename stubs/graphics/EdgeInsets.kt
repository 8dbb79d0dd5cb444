// Stands in for Compose's inset values under the name graphics.EdgeInsets: the four edges' sizes; combine takes
// the larger of two per edge.
package graphics

/** Sizes of the four edges. */
data class EdgeInsets(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    companion object {
        @JvmStatic
        fun combine(a: androidx.core.graphics.Insets, b: androidx.core.graphics.Insets): EdgeInsets =
            EdgeInsets(maxOf(a.left, b.left), maxOf(a.top, b.top), maxOf(a.right, b.right), maxOf(a.bottom, b.bottom))
    }
}
