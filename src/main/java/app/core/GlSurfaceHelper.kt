/*
 * Bundles four separate roles behind six untyped fields, and each method casts those fields to the
 * types its own role needs. The roles are an EGL helper for a map view held through a
 * WeakReference, a builder for a camera preview surface and its session configuration, an
 * analytics hit callback, and a locked two-set hit list. In the EGL role, initEgl must run before
 * makeCurrent, and makeCurrent calls releaseSurface before creating each new window surface.
 * Because the casts differ by role, an instance has to be filled for one role only, or a cast
 * throws.
 */
package app.core

import android.graphics.SurfaceTexture
import android.util.Log
import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.l1_2
import androidx.camera.core.impl.l2_2
import androidx.camera.core.impl.m2_2
import androidx.camera.core.impl.r2_2
import androidx.camera.core.impl.t2_2
import app.dispatch.ServicesLogger
import app.dispatch.TaggedCallback
import app.webview.compat.ResponseDispatcher
import callbacks.FutureCallbackAdapter
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.analytics.internal.k_2
import com.adobe.marketing.mobile.util.StreamUtils
import com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.MapboxGLSurfaceView
import executors.ExecutorProvider
import futures.FutureListener
import com.google.common.util.concurrent.Futures
import hits.HitResultCallback
import ranges.RangeDefaults
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGL11
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import kotlin.jvm.internal.Ref

/**
 * All six fields start null in the no-argument constructor, and what each one holds depends on
 * which role's methods will be called; for the EGL methods, viewRef must already hold a
 * WeakReference to the view.
 */
class GlSurfaceHelper(
    @JvmField var viewRef: Any?,
    @JvmField var egl: Any?,
    @JvmField var eglDisplay: Any?,
    @JvmField var eglSurface: Any?,
    @JvmField var eglConfig: Any?,
    @JvmField var eglContext: Any?
) : TaggedCallback {

    constructor() : this(null, null, null, null, null, null)

    /**
     * Needs eglSurface to hold a Size and eglDisplay to hold the config passed to l2_2.d;
     * afterwards viewRef holds the new DeferrableSurface and eglContext the newest m2_2, so this
     * role overwrites both fields.
     */
    fun createPreviewSurface(): t2_2 {
        // The texture only backs a Surface whose buffers match the requested resolution, e.g. a
        // 1280x720 Size gives 1280x720 buffers.
        val surfaceTexture = SurfaceTexture(0)
        val resolution = eglSurface as Size
        surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
        val surface = Surface(surfaceTexture)
        val sessionConfigBuilder = l2_2.d(eglDisplay as RepeatingUseCaseConfig?, resolution).also {
            it.b.c = 1
        }
        val surfaceTracker: DeferrableSurface = l1_2(surface)
        viewRef = surfaceTracker
        // nonCancellationPropagating wraps the termination future so that cancelling the wrapper
        // can't cancel the tracker's own termination; the listener added below is built from the
        // wrapper and from an adapter holding the surface and texture, and it runs on the default
        // executor when that future completes.
        val terminationFuture = Futures.nonCancellationPropagating(surfaceTracker.e)
        val releaseCallback = FutureCallbackAdapter(18, surface, surfaceTexture)
        val executor = ExecutorProvider.defaultExecutor()
        terminationFuture.addListener(FutureListener(0, terminationFuture, releaseCallback), executor)
        sessionConfigBuilder.b(viewRef as l1_2, RangeDefaults.DEFAULT, -1)
        (eglContext as m2_2?)?.b()
        // Any object stored in eglContext by an earlier call has b() called on it before a new
        // one, built around this helper, replaces it; the same new object is stored in eglContext
        // and set on the builder, so the next call can reach it.
        val errorListener = m2_2(r2_2(this, 1))
        eglContext = errorListener
        sessionConfigBuilder.f = errorListener
        return sessionConfigBuilder.c()
    }

    @Suppress("ReturnCount")
    fun makeCurrent(): Boolean {
        if (egl == null) {
            Log.e(TAG, "egl not initialized")
            return false
        }
        if (eglDisplay == null) {
            Log.e(TAG, "eglDisplay not initialized")
            return false
        }
        if (eglConfig == null) {
            Log.e(TAG, "mEglConfig not initialized")
            return false
        }
        // Any previous window surface is unbound and destroyed first, so repeated calls don't
        // leave the old surface current or alive.
        releaseSurface()
        // If the view has been collected, eglSurface becomes null and the method returns false
        // below.
        val view = (viewRef as WeakReference<*>).get() as MapboxGLSurfaceView?
        eglSurface = view?.let {
            it.g.createWindowSurface(egl as EGL10, eglDisplay as EGLDisplay, eglConfig as EGLConfig, it.holder)
        }

        val surface = eglSurface as EGLSurface?
        if (surface == null || surface === EGL10.EGL_NO_SURFACE) {
            // The EGL error is read only to log the bad-native-window case; every other cause just
            // returns false.
            if ((egl as EGL10).eglGetError() == EGL10.EGL_BAD_NATIVE_WINDOW) {
                Log.e(TAG, "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.")
            }
            return false
        }
        val gl = egl as EGL10
        // The same surface is used for both drawing and reading.
        if (!gl.eglMakeCurrent(eglDisplay as EGLDisplay, surface, surface, eglContext as EGLContext?)) {
            logEglError(gl.eglGetError(), "eglMakeCurrent")
            return false
        }
        return true
    }

    // As a hit callback, viewRef holds the hit processor, egl the result callback, eglDisplay the host,
    // eglSurface the url, eglConfig the request event id and eglContext the event timestamp.
    @Suppress("NestedBlockDepth")
    override fun processHit(connection: ResponseDispatcher?) {
        // The callback gets true when the hit should be removed (success or an unrecoverable code)
        // and false when it should be kept for a retry (408, 504, 503, -1, or a null connection).
        val callback = egl as HitResultCallback?
        var removeHitImmediately = true
        if (connection != null) {
            val responseCode = connection.responseCode
            val hitHost = eglDisplay as String?
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val hitUrl = (eglSurface as Ref.ObjectRef<*>).element as String?
                ServicesLogger.log("processHit - Analytics hit request with url ($hitHost) and payload ($hitUrl) sent successfully")

                val jsonResponse = connection.inputStream.let {
                    StreamUtils.readAsString(it)
                }
                val headers = (connection.target as HttpURLConnection).run {
                    mapOf("ETag" to getHeaderField("ETag"), "Server" to getHeaderField("Server"), "Content-Type" to getHeaderField("Content-Type"))
                }

                val requestEventIdentifier = eglConfig as String?
                val analyticsEventData = mapOf(
                    "analyticsserverresponse" to jsonResponse,
                    "headers" to headers,
                    "hitHost" to hitHost,
                    "hitUrl" to hitUrl,
                    "requestEventIdentifier" to requestEventIdentifier
                )

                val startEventTimeStamp = eglContext as Ref.LongRef
                val hitProcessor = viewRef as k_2
                // The response is dispatched only when the request's start timestamp is greater
                // than the value in hitProcessor.d.b; e.g. 5000 against 4000 dispatches, while
                // 3000 against 4000 is only logged. Either way, the timestamp is then stored in
                // hitProcessor.b.
                if (startEventTimeStamp.element > hitProcessor.d.b) {
                    ServicesLogger.log("processHit - Dispatching Analytics hit response for request event id %s.", requestEventIdentifier)
                    val analyticsResponseEvent = Event.Builder("AnalyticsResponse", "com.adobe.eventType.analytics", "com.adobe.eventSource.responseContent")
                        .setEventData(analyticsEventData)
                        .build()
                    hitProcessor.e.c(analyticsResponseEvent)
                } else {
                    ServicesLogger.log("processHit - Ignoring response for request event id %s as it was received while processing a resetIdentities event.", requestEventIdentifier)
                }
                hitProcessor.b = startEventTimeStamp.element
            } else if (responseCode in listOf(
                    HttpURLConnection.HTTP_CLIENT_TIMEOUT,
                    HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
                    HttpURLConnection.HTTP_UNAVAILABLE,
                    -1,
                )
            ) {
                // 408, 504, 503 and -1 are treated as recoverable, so the hit is kept for another
                // attempt.
                ServicesLogger.logForSource("Analytics", "AnalyticsHitProcessor", "processHit - Retrying Analytics hit, request with url $hitHost failed with recoverable status code ${connection.responseCode}")
                removeHitImmediately = false
            } else {
                // Any other code, such as 400 or 500, drops the hit after reading the error body
                // for the log message.
                val message = connection.errorStream.let {
                    StreamUtils.readAsString(it)
                }

                ServicesLogger.logForSource("Analytics", "AnalyticsHitProcessor", "processHit - Dropping Analytics hit, request with url $hitHost failed with error and unrecoverable status code ${connection.responseCode}: $message")
            }
            // Streams are closed for every response received, whichever branch ran.
            connection.closeStreams()
        } else {
            // No network connectivity, retry hit
            ServicesLogger.logForSource("Analytics", "AnalyticsHitProcessor", "processHit - Retrying Analytics hit, there is currently no network connectivity")
            removeHitImmediately = false
        }
        // egl must hold the callback; the !! throws otherwise, after the streams are already
        // closed.
        callback!!.complete(removeHitImmediately)
    }

    /**
     * Each failure is logged and returns early, leaving the fields set so far in place; the config
     * and context come from the view's chooser and factory, so a collected view yields a null
     * context and takes the createContext failure path.
     */
    fun initEgl() {
        try {
            val gl = EGLContext.getEGL() as EGL10
            egl = gl
            val display = gl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
            eglDisplay = display
            if (display === EGL10.EGL_NO_DISPLAY) {
                Log.e(TAG, "eglGetDisplay failed")
                return
            }
            // eglInitialize writes the major and minor version into this two-element array; the
            // values aren't used further.
            val versionParams = IntArray(2)
            if (!(egl as EGL10).eglInitialize(display, versionParams)) {
                Log.e(TAG, "eglInitialize failed")
                return
            }
            val mWrappedRenderer = (viewRef as WeakReference<*>).get() as MapboxGLSurfaceView?
            if (mWrappedRenderer == null) {
                eglConfig = null
                eglContext = null
            } else {
                val config = mWrappedRenderer.e.chooseConfig(egl as EGL10, eglDisplay as EGLDisplay?)
                eglConfig = config
                eglContext = mWrappedRenderer.f.createContext(egl as EGL10, eglDisplay as EGLDisplay?, config)
            }
            val context = eglContext as EGLContext?
            if (context == null || context === EGL10.EGL_NO_CONTEXT) {
                eglContext = null
                Log.e(TAG, "createContext failed")
                return
            }
        } catch (e: Exception) {
            Log.e(TAG, "createContext failed: ", e)
        }
        eglSurface = null
    }

    /**
     * Does nothing when no surface is held; the context is unbound first, so the surface being
     * destroyed is no longer current.
     */
    fun releaseSurface() {
        val surface = eglSurface as EGLSurface?
        if (surface != null && surface !== EGL10.EGL_NO_SURFACE) {
            (egl as EGL10).eglMakeCurrent(
                eglDisplay as EGLDisplay?, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT
            )
            val view = (viewRef as WeakReference<*>).get() as MapboxGLSurfaceView?
            if (view != null) {
                view.g.destroySurface(egl as EGL10, eglDisplay as EGLDisplay?, eglSurface as EGLSurface?)
            }
            eglSurface = null
        }
    }

    companion object {
        private const val TAG = "GLSurfaceView"

        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun logEglError(error: Int, func: String) {
            // Maps an EGL error code to its constant name, or to lowercase hex for codes not
            // listed (255 gives "0xff"), then logs a warning such as "eglMakeCurrent failed:
            // EGL_BAD_MATCH" under the same tag as TAG.
            when (error) {
                EGL10.EGL_SUCCESS -> "EGL_SUCCESS"
                EGL10.EGL_NOT_INITIALIZED -> "EGL_NOT_INITIALIZED"
                EGL10.EGL_BAD_ACCESS -> "EGL_BAD_ACCESS"
                EGL10.EGL_BAD_ALLOC -> "EGL_BAD_ALLOC"
                EGL10.EGL_BAD_ATTRIBUTE -> "EGL_BAD_ATTRIBUTE"
                EGL10.EGL_BAD_CONFIG -> "EGL_BAD_CONFIG"
                EGL10.EGL_BAD_CONTEXT -> "EGL_BAD_CONTEXT"
                EGL10.EGL_BAD_CURRENT_SURFACE -> "EGL_BAD_CURRENT_SURFACE"
                EGL10.EGL_BAD_DISPLAY -> "EGL_BAD_DISPLAY"
                EGL10.EGL_BAD_MATCH -> "EGL_BAD_MATCH"
                EGL10.EGL_BAD_NATIVE_PIXMAP -> "EGL_BAD_NATIVE_PIXMAP"
                EGL10.EGL_BAD_NATIVE_WINDOW -> "EGL_BAD_NATIVE_WINDOW"
                EGL10.EGL_BAD_PARAMETER -> "EGL_BAD_PARAMETER"
                EGL10.EGL_BAD_SURFACE -> "EGL_BAD_SURFACE"
                EGL11.EGL_CONTEXT_LOST -> "EGL_CONTEXT_LOST"
                else -> "0x" + Integer.toHexString(error)
            }.also { errorStr ->
                Log.w(
                    "GLSurfaceView",
                    "$func failed: $errorStr"
                )
            }
        }
    }

    // As a hit list, egl holds the lock, eglDisplay the primary hits and eglConfig the backlog hits.
    fun getAllHits(): ArrayList<Any?> {
        // Primary hits come first, then backlog hits; e.g. primary {a, b} and backlog {c} give [a,
        // b, c], and a hit present in both sets appears twice.
        val hits = ArrayList<Any?>()
        // Holding the lock across both copies keeps the two snapshots consistent with each other;
        // the inner synchronized on the same object re-enters a monitor this thread already owns,
        // which JVM locks allow, so it doesn't deadlock.
        synchronized(egl!!) {
            hits.addAll(snapshotPrimary())
            val backlogHits: ArrayList<Any?>
            synchronized(egl!!) { backlogHits = ArrayList(eglConfig as LinkedHashSet<*>) }
            hits.addAll(backlogHits)
        }
        return hits
    }

    fun snapshotPrimary(): ArrayList<Any?> {
        // Returns a copy, so callers can iterate after the lock is released; the order follows
        // LinkedHashSet insertion order.
        synchronized(egl!!) { return ArrayList(eglDisplay as LinkedHashSet<*>) }
    }
}
