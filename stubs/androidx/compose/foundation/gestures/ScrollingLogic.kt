// Stands in for Compose Foundation's scrollable node and its scrolling logic under their shrunk names: w_2 = the
// node of a scrollable (b its logic, c whether its direction is reversed), ScrollingLogic = how a float delta maps to
// an offset on the scroll's axis and back (j to an offset, g reversed when needed, i back to a float), c7_2 = the
// animation state handed with a scroll (not read).
package androidx.compose.foundation.gestures

/** How a scroll's float deltas map to offsets on its axis (vertical unless [horizontal]). */
open class ScrollingLogic(@JvmField val horizontal: Boolean = false, @JvmField val reverseDirection: Boolean = false) {
    /** The offset of [delta] on the axis (packed x and y bits). */
    fun j(delta: Float): Long = if (horizontal) pack(delta, 0f) else pack(0f, delta)

    /** [offset], reversed when the scroll's direction is. */
    fun g(offset: Long): Long = if (reverseDirection) pack(-x(offset), -y(offset)) else offset

    /** The float delta of [offset] on the axis. */
    fun i(offset: Long): Float = if (horizontal) x(offset) else y(offset)

    companion object {
        internal fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        internal fun x(offset: Long): Float = Float.fromBits((offset shr 32).toInt())
        internal fun y(offset: Long): Float = Float.fromBits(offset.toInt())
    }
}

/** A scrollable's node: its [b] logic and whether [c] its direction is flipped. */
open class w_2(@JvmField val b: ScrollingLogic = ScrollingLogic(), @JvmField val c: Boolean = false)

/** The animation state handed with a scroll. */
open class c7_2
