// Stands in for Compose Foundation's cross-axis alignment under its shrunk name o_2: d = the offset of a child of
// [size] left over space in a layout of [direction].
package androidx.compose.foundation.layout

/** Aligns a child across the layout's axis. */
interface o_2 {
    fun d(size: Int, direction: layout.Direction?): Int
}
