// Stands in for Compose Foundation's Box file class (BoxKt) as compiled Java calls it: `d` is the box's measure
// policy (the same as its shrunk name w_2.d). Nothing is measured.
package androidx.compose.foundation.layout

/** Box's file class under its public name. */
object BoxKt {
    /** rememberBoxMeasurePolicy / maybeCachedBoxMeasurePolicy: the policy of a box aligning its children. */
    @JvmStatic fun d(alignment: Any?, propagateMinConstraints: Boolean): BoxMeasurePolicy =
        w_2.d(alignment, propagateMinConstraints)
}
