// Stands in for Compose's sp builders (TextUnitKt) under the shrunk name push.b_2, as compiled callers reach them.
package push

import androidx.compose.ui.unit.sp

/** Sizes in sp, as the packed longs compiled callers pass on. */
object b_2 {
    /** value.sp for a whole number. */
    @JvmStatic
    fun E(value: Int): Long = value.sp.packed

    /** value.sp for a fraction. */
    @JvmStatic
    fun D(value: Double): Long = value.sp.packed
}
