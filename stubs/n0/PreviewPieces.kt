// Stand-in for CameraX view internals under their shrunk package n0: c_2 = the capture callback that completes a
// "wait for capture result" future, f_2 = the preview transformation (a resolution, b crop rect, c rotation,
// d sensor matrix, e target rotation, f front camera, g camera transform), l_2/s_2 = the preview implementations
// (s_2 the texture-view one), d_2 = the stream-state observer (a = tell a state; e its pending future), k_2 = the
// stream states.
package n0

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import java.util.concurrent.Future

/** Completes [completer] when the next capture result arrives. */
class c_2(private val completer: androidx.concurrent.futures.h_2.a_2<Any?>, private val camera: Any?) {
}

/** How the preview maps onto its view. */
class f_2 {
    @JvmField var a: Size? = null
    @JvmField var b: Rect? = null
    @JvmField var c: Int = 0
    @JvmField var d: Matrix? = null
    @JvmField var e: Int = -1
    @JvmField var f: Boolean = false
    @JvmField var g: Boolean = false
}

/** A way of showing the preview. */
abstract class l_2

/** Shows the preview in a TextureView. */
open class s_2 : l_2()

/** The preview stream's states. */
enum class k_2 { IDLE, STREAMING }

/** Watches a camera's state and tells the preview's stream state. */
open class d_2 {
    @JvmField var e: Future<*>? = null
    @JvmField var state: k_2 = k_2.IDLE
    open fun a(newState: k_2) { state = newState }
}
