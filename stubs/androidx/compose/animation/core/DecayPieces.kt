// Stands in for Compose animation pieces under their shrunk names: a0_2 = a decay animation spec, w_2 = one
// arc of an arc spline (from (x0, y0) to (x1, y1) between two times, in a mode). Nothing animates here.
package androidx.compose.animation.core

/** A decay animation spec. */
interface a0_2

/** One arc of an arc spline. */
class w_2(
    @JvmField val startTime: Float, @JvmField val endTime: Float, @JvmField val x0: Float, @JvmField val mode: Int,
    @JvmField val y0: Float, @JvmField val x1: Float, @JvmField val y1: Float
)
