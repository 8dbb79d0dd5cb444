// Stands in for Material's swipe-to-dismiss state under its shrunk names (p2_2 = DismissState, q2_2 = DismissValue),
// which a saver's restore (androidx.compose.animation.core.a2_2, kind 2) builds from a saved value.
package androidx.compose.material

/** DismissValue under its shrunk name. */
enum class q2_2 { Default, DismissedToEnd, DismissedToStart }

/** A swipe-to-dismiss state (DismissState, under its shrunk name): its value, and the check a change must pass. */
class p2_2(initialValue: q2_2, @JvmField val confirmStateChange: Function1<*, *> = { _: Any? -> true }) {
    @JvmField val currentValue: q2_2 = initialValue
}
