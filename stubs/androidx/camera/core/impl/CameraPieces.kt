// Stand-in for CameraX's core.impl types under their shrunk names, called members only: h2_2 = a capture stage (d its
// use case), l1_2 = ImmediateSurface, t2_2 = SessionConfig
// (a outputs, d callbacks, g capture config, h input configuration), s0_2 = CaptureConfig (b options, c template),
// w0_2 = Config (e = option or default), q0_2 = CaptureConfig.Builder (d = build, b = add a capture callback), p2_2 = OutputConfig (f = its
// surface's key), DeferrableSurface, a1_2 = the future forwarder, f0_2 = the camera control that takes capture
// callbacks (k), h0_2 = a camera (p = its info, with e = lens facing; f = its stream-state observable). No camera
// is opened here.
package androidx.camera.core.impl

import android.hardware.camera2.params.InputConfiguration
import android.view.Surface
import java.util.concurrent.Executor

/** A surface a session draws into, made when it is first asked for. */
open class DeferrableSurface(@JvmField val surface: Surface? = null) {
    /** Completes once the surface is closed and no longer in use. */
    @JvmField val e: com.google.common.util.concurrent.SettableFuture<Void?> = com.google.common.util.concurrent.SettableFuture.create()
    private var useCount = 0
    private var closed = false

    /** Closes the surface; it terminates once no one uses it. */
    fun a() = synchronized(this) {
        closed = true
        if (useCount == 0) e.set(null)
    }

    /** Counts one user less; a closed surface nobody uses terminates. */
    fun b() = synchronized(this) {
        if (useCount > 0) useCount--
        if (closed && useCount == 0) e.set(null)
    }

    /** The surface was closed before it could be used. */
    class SurfaceClosedException(message: String, @JvmField val deferrableSurface: DeferrableSurface) : Exception(message)
}

/** A surface that is ready at once. */
open class l1_2(surface: Surface?) : DeferrableSurface(surface)

/** One output of a session. */
open class p2_2(@JvmField val surface: DeferrableSurface) {
    /** The key the session keys this output's settings by. */
    fun f(): Any = surface
}

/** A set of options with defaults. */
open class w0_2(private val options: Map<Any?, Any?> = emptyMap()) {
    fun e(key: Any?, defaultValue: Any?): Any? = if (options.containsKey(key)) options[key] else defaultValue
}

/** What one capture asks for. */
open class s0_2(@JvmField val b: w0_2 = w0_2(), @JvmField val c: Int = 1) {
    companion object {
        /** The option key of a capture's rotation. */
        @JvmField val i: Any = "camerax.core.captureConfig.rotation"
        /** The option key of a capture's JPEG quality. */
        @JvmField val j: Any = "camerax.core.captureConfig.jpegQuality"
    }
}

/** A capture stage: [d] is the use case it captures for. */
open class h2_2(@JvmField val d: Any?)

/** Builds a capture from a [s0_2]. */
open class q0_2(private val config: s0_2) {
    private val captureCallbacks = ArrayList<Any>()
    fun d(): s0_2 = s0_2(config.b, config.c)
    /** Adds a callback told of the capture's outcome. */
    fun b(callback: Any) {
        captureCallbacks.add(callback)
    }
}

/** A session's configuration. */
open class t2_2(
    @JvmField val a: ArrayList<p2_2> = ArrayList(),
    @JvmField val d: List<Any?> = emptyList(),
    @JvmField val g: s0_2 = s0_2(),
    @JvmField val h: InputConfiguration? = null,
)

/** Hands a future's outcome on to a completer. */
class a1_2(private val completer: androidx.concurrent.futures.h_2.a_2<Any?>) {
    fun success(value: Any?) = completer.b(value)
    fun failure(t: Throwable) = completer.setException(t)
}

/** The camera control that capture callbacks are added to. */
open class f0_2 {
    private val callbacks = ArrayList<Pair<Executor, Any>>()
    fun k(executor: Executor, callback: Any) { callbacks.add(executor to callback) }
}

/** A camera: [p] gives its info, [f] its stream-state observable. */
open class h0_2(private val lensFacing: Int = 1) {
    /** Information about the camera. */
    inner class Info { fun e(): Int = lensFacing }
    /** Observers of the camera's state. */
    class Observable {
        private val observers = ArrayList<Any?>()
        fun b(observer: Any?) { observers.add(observer) }
        fun a(observer: Any?) { observers.remove(observer) }
    }
    private val observable = Observable()
    fun p(): Info = Info()
    fun f(): Observable = observable
}
