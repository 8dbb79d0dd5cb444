// Stands in for Compose Foundation's scroll internals under their shrunk names, as the first commit's frame
// callbacks call them: o3_2 = a scroll scope (e scrolls by a delta and answers what it used), s2_2 = the scope a
// nested scroll hands on, q2_2 = a scroll consumer (e) and r2_2.a = "this delta is nothing".
package androidx.compose.foundation.gestures

/** A scroll scope: [e] scrolls by [delta] and answers the part it used. */
open class o3_2(private val state: ScrollableState? = null) {
    open fun e(delta: Float): Float = state?.dispatchRawDelta(delta) ?: delta
}

/** The scope a scroll hands to its consumer; [b] scrolls by an offset from a source and answers what it used. */
open class s2_2(@JvmField val scope: o3_2 = o3_2()) {
    fun b(source: Int, offset: Long): Long {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        val used = scope.e(if (x != 0f) x else y)
        return if (x != 0f) ScrollingLogic.pack(used, 0f) else ScrollingLogic.pack(0f, used)
    }
}

/** A scroll consumer: [e] takes [delta] within [scope] and answers the part it used. */
open class q2_2 {
    open fun e(scope: s2_2, delta: Float): Float = scope.scope.e(delta)
}

/** Scroll helpers. */
object r2_2 {
    /** Whether [delta] is too small to move anything. */
    @JvmStatic
    fun a(delta: Float): Boolean = Math.abs(delta) < 0.5f
}
