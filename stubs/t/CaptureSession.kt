// Stand-in for CameraX's camera2 capture session internals under their shrunk package t: l1_2 = the capture
// session (a lock, i state, g surfaces by output, h the session's surfaces, c state callback, d opener, e = build an
// output's configuration, l stream use cases, q/r settings), j1_2 = its states, g2_2/k1_2 = state callbacks (k1_2
// combines several), k2_2 = the session opener, i2_2 = the opener's callback, r0_2.d = build a capture request.
// No camera device is opened: the opener answers every open with a failed future.
package t

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.p2_2
import androidx.camera.core.impl.s0_2
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** The states of a capture session. */
enum class j1_2 { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

/** Told of a session's state changes. */
abstract class g2_2

/** A state callback of kind [kind]: 1 wraps a session config's callbacks, 2 combines a list of callbacks. */
class k1_2(@JvmField val callbacks: Any?, @JvmField val kind: Int) : g2_2()

/** Opens sessions on [d]; [f] is told of the session's states. */
open class k2_2(@JvmField val d: c0.p_2) {
    @JvmField var f: k1_2? = null

    /** Opens a session: no camera device is available here, so the future fails. */
    open fun p(device: CameraDevice, configuration: u.r_2, surfaces: List<*>): ListenableFuture<*> =
        Futures.immediateFailedFuture<Any?>(IllegalStateException("No camera available"))
}

/** The opener's own session callback. */
class i2_2(@JvmField val opener: k2_2)

/** A capture session. */
open class l1_2(@JvmField val d: k2_2, @JvmField val c: k1_2) {
    @JvmField val a = Any()
    @JvmField var i: j1_2 = j1_2.UNINITIALIZED
    @JvmField val g: HashMap<DeferrableSurface, Surface> = HashMap()
    @JvmField val h: MutableList<DeferrableSurface> = ArrayList()
    @JvmField val l: HashMap<Any?, Long> = HashMap()
    @JvmField var r: Boolean = false
    @JvmField var q: Any? = null

    /** The configuration of one output, for the surface it was given. */
    fun e(output: p2_2, surfaces: Map<DeferrableSurface, Surface>, physicalCameraId: String?): u.i_2 =
        u.i_2(surfaces[output.surface], physicalCameraId)

    companion object {
        /** Output configurations prepared for [outputs] (none are prepared here). */
        @JvmStatic fun c(outputs: List<Any?>, surfaces: Map<DeferrableSurface, Surface>): Map<Any?, Any?> = HashMap()
        /** The outputs of a config's output list. */
        @JvmStatic fun g(outputs: List<Any?>): List<Any?> = ArrayList(outputs)
        /** The platform outputs of the given configurations. */
        @JvmStatic fun f(configurations: List<Any?>): List<Any?> = ArrayList(configurations)
    }
}

/** Builds capture requests. */
object r0_2 {
    /** A request for [capture] on [device]; none without a device session (null). */
    @JvmStatic fun d(capture: s0_2, device: CameraDevice, settings: Any?): CaptureRequest? = null
}
