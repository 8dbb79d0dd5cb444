// Stands in for Compose Foundation's scrollable node and its scrolling logic under their shrunk names: w_2 = the
// node of a scrollable (b its logic, c whether its direction is reversed), ScrollingLogic = how a float delta maps to
// an offset on the scroll's axis and back (j to an offset, g reversed when needed, i back to a float), c7_2 = the
// animation state handed with a scroll (e the delta still to scroll); w_2 also brings children into view.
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

/**
 * A scrollable's node: its [b] logic and whether [c] its direction is flipped. As the node that brings children into
 * view it holds [f] the pending requests, [g] whether it follows the focused child, [e] that child's bounds and [h] its
 * own size (packed width and height; [x_2.a] until placed).
 */
open class w_2(@JvmField val b: ScrollingLogic = ScrollingLogic(), @JvmField val c: Boolean = false) {
    @JvmField val f = RequestQueue()
    @JvmField var g: Boolean = false
    @JvmField var e: Function0<Any?> = { null }
    @JvmField var h: Long = x_2.a

    /** The node's size (the viewport). */
    fun S0(): Long = h

    /** The offset (packed x and y) that moves [bounds] inside a viewport of [size]. */
    fun V0(bounds: w1.f_2, size: Long, unused: Long): Long =
        ScrollingLogic.pack(delta(bounds.left, bounds.right, width(size)), delta(bounds.top, bounds.bottom, height(size)))

    companion object {
        internal fun width(size: Long): Float = (size shr 32).toInt().toFloat()
        internal fun height(size: Long): Float = size.toInt().toFloat()

        /** How far a span [start]..[end] must move to lie inside 0..[extent]. */
        internal fun delta(start: Float, end: Float, extent: Float): Float = when {
            start < 0f -> start
            end > extent -> minOf(end - extent, start)
            else -> 0f
        }

        /** Whether [bounds] lie wholly inside the node's viewport. */
        @JvmStatic
        fun T0(node: w_2, bounds: w1.f_2, size: Long, unused: Long, mask: Int): Boolean {
            val viewport = if (mask and 1 != 0) node.S0() else size
            return bounds.left >= 0f && bounds.top >= 0f &&
                bounds.right <= width(viewport) && bounds.bottom <= height(viewport)
        }

        /** The scroll delta along the node's axis that brings the newest pending request into view. */
        @JvmStatic
        fun R0(node: w_2, spec: p_2, size: Long): Float {
            val requests = node.f.a
            if (requests.c == 0) return 0f
            val bounds = (requests.a[requests.c - 1] as s_2).a.invoke() as w1.f_2? ?: return 0f
            val viewport = node.S0()
            return if (node.b.horizontal) delta(bounds.left, bounds.right, width(viewport))
            else delta(bounds.top, bounds.bottom, height(viewport))
        }
    }
}

/** The animation state handed with a scroll; [e] the delta still to scroll. */
open class c7_2 {
    @JvmField var e: Float = 0f
}
