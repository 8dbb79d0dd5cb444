// Stand-in for CameraX core types under their shrunk package z: g1_2 = the camera log (c = is a level loggable),
// a0_2 = a renderer's configuration, e2_2 = the transformation-info listener (d), k_2 = transformation info
// (a crop rect, b rotation degrees, c target rotation, d has camera transform, e sensor-to-buffer matrix),
// f2_2 = a surface request (b its resolution).
package z

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Log
import android.util.Size

/** The camera log. */
object g1_2 {
    /** Whether [tag] logs at [level]. */
    @JvmStatic fun c(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}

/** A renderer's configuration. */
open class a0_2

/** How a preview's buffer maps to the view. */
class k_2(
    @JvmField val a: Rect,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Boolean,
    @JvmField val e: Matrix,
)

/** Told of each new transformation info. */
interface e2_2 {
    fun d(info: k_2)
}

/** A request for a surface of resolution [b]. */
open class f2_2(@JvmField val b: Size)
