package constraints

import androidx.compose.ui.unit.Constraints

/** Reads layout constraints that compiled code holds packed. */
object ConstraintHelpers {
    /** The largest height [constraints] allow. */
    @JvmStatic
    fun heightConstraint(constraints: Long): Int = Constraints(constraints).maxHeight
}
