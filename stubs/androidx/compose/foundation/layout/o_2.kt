// Stand-in for Compose's cross-axis alignment under its shrunk name o_2: d = the offset of a child of [size] across
// the row or column, in the layout direction.
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.LayoutDirection

/** Places children across the main axis. */
interface o_2 {
    fun d(size: Int, direction: LayoutDirection?): Int
}
