// Stands in for Compose Foundation's gestures (androidx.compose.foundation.gestures): orientations and
// scrollable states as plain values; no gesture is detected.
package androidx.compose.foundation.gestures

enum class Orientation { Vertical, Horizontal }

interface ScrollableState {
    val isScrollInProgress: Boolean
    fun dispatchRawDelta(delta: Float): Float
}
