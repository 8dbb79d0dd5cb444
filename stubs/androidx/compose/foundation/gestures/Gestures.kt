// Stands in for Compose Foundation's gestures (androidx.compose.foundation.gestures): orientations and
// scrollable states as plain values; no gesture is detected.
package androidx.compose.foundation.gestures

enum class Orientation { Vertical, Horizontal }

interface ScrollableState {
    fun dispatchRawDelta(delta: Float): Float
}

/** A compiled confirm-change lambda (kind 26: a drawer's confirmStateChange that accepts every change). */
class c4_2(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = true
}
