// Stand-in for an insets helper under the first commit's name EdgeInsets: combine = the larger of two insets on each
// edge (Insets.max).
package graphics

import androidx.core.graphics.Insets

/** Insets arithmetic. */
object EdgeInsets {
    @JvmStatic
    fun combine(a: Insets, b: Insets): Insets =
        Insets.of(maxOf(a.left, b.left), maxOf(a.top, b.top), maxOf(a.right, b.right), maxOf(a.bottom, b.bottom))
}
