/*
 * Runs one of many unrelated deferred actions, chosen by an integer kind, on a target with a
 * payload that are both stored untyped at construction. run() casts the two to whatever types that
 * kind expects, so the caller must pair each kind with matching objects or the cast throws
 * ClassCastException. Several kinds wire camera surfaces into GL-based processors: they queue
 * requests, register output surfaces and create SurfaceTexture-backed input surfaces. Other kinds
 * forward statuses and results to callbacks, tag views, release surfaces, complete camera futures
 * or update listener and attachment sets.
 */
package app.dispatch4

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.ImageView
import androidx.camera.core.impl.f3_2
import androidx.camera.core.impl.l_2
import androidx.camera.core.impl.n2_2
import androidx.camera.core.impl.q2_2
import androidx.camera.core.impl.t2_2
import androidx.camera.core.impl.z0_2
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.Violation
import com.telneto.bread.common.views.ActionRunnable
import app.callbacks.StatusCallback
import app.camera.OutputEvent
import app.camera.OutputSurface
import app.camera.SurfaceRequest
import app.captcha.CaptchaError
import app.util.callback.ValueConsumer
import app.core.CameraControl
import app.core.CameraImpl
import app.core.CaptureResultListener
import app.core.SessionListener
import app.core.SessionUpdateResolver
import app.coroutines.DispatcherContext
import app.dualprocessing.DualSurfaceProcessor
import app.dualprocessing.DualSurfaceReleaseCallback
import app.executors.SharedExecutor
import app.fonts.FontResources
import app.futures.FutureUtils
import app.gl.GlChecks
import app.listeners.SurfaceEventHandler
import app.previewview.PreviewViewHolder
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import app.strictmode.StrictModePolicy
import app.tasks.SurfaceRequestTracker
import app.verification.CaptchaVerifier
import com.braze.ui.banners.BannerView
import com.stripe.hcaptcha.HCaptchaException
import io.radar.sdk.f0_2
import io.radar.sdk.g_2
import io.radar.sdk.n_2
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/** Runs one of several deferred actions on [target] with [payload], chosen by [kind]. */
class DispatchRunnable(
    val kind: Int,
    target: Any?,
    payload: Any?,
) : Runnable {
    /**
     * The object the chosen action works on; its real type depends entirely on kind, and some
     * kinds accept null here.
     */
    val target: Any? = target

    /**
     * The argument for the chosen action, cast per kind like target.
     */
    val payload: Any? = payload

    override fun run() {
        // Each branch returns right after its work, except kind 18, which always throws; any kind
        // not matched explicitly falls into the else branch.
        when (kind) {
            // Appends the payload, which may be null, to the processor's queue of requests.
            0 -> {
                (target as SurfaceProcessor).queuedRequests.add(payload as QueuedRequest?)
                return
            }
            // Gets a surface from the output on the GL executor, with a kind-1 event handler,
            // registers it with the renderer, then maps the output to that surface in
            // outputSurfaces.
            1 -> {
                val processor = target as SurfaceProcessor
                val executor = processor.glExecutor
                val output = payload as OutputSurface
                val handler = SurfaceEventHandler(1, processor, output)
                val processorOutput = output as ProcessorOutput
                val surface = processorOutput.getSurface(executor, handler)
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(processorOutput, surface)
                return
            }
            2 -> {
                val processor = target as SurfaceProcessor
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                // The renderer must be initialized and this must run on its GL thread before a
                // SurfaceTexture is bound to its external texture id.
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                val texture = SurfaceTexture(renderer.externalTextureId)
                val request = payload as SurfaceRequest
                val resolution = request.resolution
                // Buffers match the request, e.g. a 1280x720 request yields 1280x720 frames.
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                // Runs on the GL executor if the request is cancelled.
                val cancellation = ActionRunnable(13, processor, request)
                val executor = processor.glExecutor
                request.addCancellationListener(executor, cancellation)
                // The release callback holds the processor, request, texture and surface, so all
                // of them can be cleaned up together once the consumer is done.
                request.provideSurface(surface, executor, SurfaceReleaseCallback(processor, request, texture, surface))
                // New frames are reported to the processor on its GL handler's thread.
                texture.setOnFrameAvailableListener(processor, processor.glHandler)
                return
            }
            // The consumer is read from the AtomicReference when this runs, not when the runnable
            // was created, so a replaced consumer receives the event.
            3 -> {
                val output = target as ProcessorOutput
                @Suppress("UNCHECKED_CAST")
                ((payload as AtomicReference<*>).get() as ValueConsumer<Any?>).accept(OutputEvent(output))
                return
            }
            // Kinds 4 and 6 behave the same: a null callback is skipped, and only the status is
            // passed on.
            4 -> {
                val status = payload as n_2
                val callback = target as StatusCallback?
                if (callback != null) {
                    callback.onComplete(status, null, null, null)
                }
                return
            }
            // Passes the status to the callback with a null second argument.
            5 -> {
                val callback = target as g_2
                val status = payload as n_2
                callback.a(status, null)
                return
            }
            6 -> {
                val status = payload as n_2
                val callback = target as StatusCallback?
                if (callback != null) {
                    callback.onComplete(status, null, null, null)
                }
                return
            }
            // Reports SUCCESS together with the JSON response; kind 8 reports the given status
            // without a response.
            7 -> {
                val response = payload as JSONObject
                (target as f0_2).w(n_2.SUCCESS, response)
                return
            }
            8 -> {
                val status = payload as n_2
                (target as f0_2).w(status, null)
                return
            }
            // Like kind 2, but the request's isPrimary flag picks the primary or secondary texture
            // id, and no cancellation listener is registered.
            9 -> {
                val processor = target as DualSurfaceProcessor
                processor.inputSurfaceCount++
                val request = payload as SurfaceRequest
                val renderer = processor.renderer
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                val isPrimary = request.isPrimary
                val textureId = if (isPrimary) renderer.primaryTextureId else renderer.secondaryTextureId
                val texture = SurfaceTexture(textureId)
                val resolution = request.resolution
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val releaseCallback = DualSurfaceReleaseCallback(processor, texture, surface)
                request.provideSurface(surface, processor.glExecutor, releaseCallback)
                // Only the secondary texture gets a frame listener; the primary texture is just
                // stored.
                if (isPrimary) {
                    processor.primaryTexture = texture
                } else {
                    processor.secondaryTexture = texture
                    texture.setOnFrameAvailableListener(processor, processor.glHandler)
                }
                return
            }
            // Same steps as kind 1, but on the dual processor and with a kind-2 event handler.
            10 -> {
                val processor = target as DualSurfaceProcessor
                val executor = processor.glExecutor
                val output = payload as OutputSurface
                val handler = SurfaceEventHandler(2, processor, output)
                val processorOutput = output as ProcessorOutput
                val surface = processorOutput.getSurface(executor, handler)
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(processorOutput, surface)
                return
            }
            // A tag key of -1 turns that step off. Every view first gets the current nanoTime,
            // then the cleared key is set to null, so if both keys are equal the null wins.
            11 -> {
                val viewState = target as CafeSearchViewState
                val views = payload as Array<View>
                if (viewState.timestampTagKey != -1) {
                    for (view in views) {
                        view.setTag(viewState.timestampTagKey, System.nanoTime())
                    }
                }
                if (viewState.clearedTagKey != -1) {
                    for (view in views) {
                        view.setTag(viewState.clearedTagKey, null)
                    }
                }
                return
            }
            12 -> {
                (target as kotlinx.coroutines.selects.e_2).g(payload as kotlinx.coroutines.selects.b_2?, Unit)
                return
            }
            13 -> {
                com.braze.images.f_2.a(target as Bitmap?, payload as ImageView?)
                return
            }
            14 -> {
                ((target as PreviewViewHolder).previewView as PreviewView).m.d(payload as SurfaceRequest?)
                return
            }
            // The request and pending surface are cleared only when the stored request is this
            // exact instance, so an older request cannot clear a newer one; the active surface is
            // handled either way.
            15 -> {
                val tracker = target as SurfaceRequestTracker
                val request = tracker.surfaceRequest
                if (request != null && request === payload as SurfaceRequest?) {
                    tracker.surfaceRequest = null
                    tracker.pendingSurface = null
                }
                val activeSurface: z0_2? = tracker.activeSurface
                if (activeSurface != null) {
                    // The active surface is always dropped after h() is called on it.
                    activeSurface.h()
                    tracker.activeSurface = null
                }
                return
            }
            16 -> {
                BannerView.b(target as BannerView?, payload as String?)
                return
            }
            17 -> {
                (target as FontResources.FontCallback).onFontRetrieved(payload as Typeface?)
                return
            }
            // The instance is read only for its side effect. The target is logged as the name in
            // the message, and then the violation is thrown, so this kind never returns normally.
            18 -> {
                StrictModePolicy.instance
                val violation = payload as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (target as String?), violation)
                throw violation
            }
            // Resumes the continuation with Unit, using the payload dispatcher as receiver.
            19 -> {
                with(target as kotlinx.coroutines.CancellableContinuation<Unit>) { (payload as DispatcherContext).resumeUndispatched(Unit) }
                return
            }
            20 -> {
                // The error is wrapped in an exception and reported as a failure; kind 21 reports
                // the payload string as a success.
                val verifier = target as CaptchaVerifier
                val error = payload as CaptchaError
                val exception = HCaptchaException(error)
                verifier.resultListener.onFailure(exception)
                return
            }
            21 -> {
                (target as CaptchaVerifier).resultListener.onSuccess(payload as String?)
                return
            }
            // Each run takes a fresh update id, builds a future that SessionUpdateResolver
            // completes, and forwards its result unchanged to the payload completer on the shared
            // executor.
            22 -> {
                val control = target as CameraControl
                val updateId = control.nextSessionUpdateId()
                val future = CallbackToFutureAdapter.getFuture(SessionUpdateResolver(control, updateId))
                @Suppress("UNCHECKED_CAST")
                val completer = payload as CallbackToFutureAdapter.Completer<Any?>
                FutureUtils.propagateTransform(true, future, FutureUtils.identityTransform, completer, SharedExecutor.get())
                return
            }
            // The callback is removed both from the callback collection and from the executor map,
            // so the two stay in step.
            23 -> {
                val registry = (target as CameraControl).captureCallbackRegistry
                val callbacks = registry.callbacks
                val callback = payload as l_2?
                callbacks.remove(callback)
                registry.callbackExecutors.remove(callback)
                return
            }
            // Listeners that return true are collected first and removed only after the loop,
            // because removing from a HashSet while iterating it throws
            // ConcurrentModificationException. If none return true, the set is left alone.
            24 -> {
                val compat = target as androidx.camera.camera2.internal.compat.e_2
                val finished = HashSet<CaptureResultListener>()
                @Suppress("UNCHECKED_CAST")
                val listeners = compat.c as HashSet<CaptureResultListener>
                for (listener in listeners) {
                    if (listener.onCaptureResult(payload as TotalCaptureResult?)) {
                        finished.add(listener)
                    }
                }
                if (!finished.isEmpty()) {
                    listeners.removeAll(finished)
                }
                return
            }
            // Always reports the surface-needs-reset error for the given session argument.
            25 -> {
                val error = q2_2.SESSION_ERROR_SURFACE_NEEDS_RESET
                (target as n2_2).a(payload as t2_2?, error)
                return
            }
            // The Surface is released before the SurfaceTexture it was built on.
            26 -> {
                (target as Surface).release()
                (payload as SurfaceTexture).release()
                return
            }
            // Completes with false when there is no repeating session; otherwise the attach state
            // decides, based on that session's id.
            27 -> {
                val camera = target as CameraImpl
                val session = camera.repeatingSession
                @Suppress("UNCHECKED_CAST")
                val completer = payload as CallbackToFutureAdapter.Completer<Boolean>
                if (session == null) {
                    completer.set(false)
                } else {
                    val sessionId = CameraImpl.repeatingSessionId(session)
                    completer.set(camera.attachState.d(sessionId))
                }
                return
            }
            // Clears the entry's f flag and removes the entry only when e is also false. The
            // session config is refreshed whether or not the use case was present.
            28 -> {
                val camera = target as CameraImpl
                val useCaseId = payload as String?
                camera.debugLog("Use case " + useCaseId + " INACTIVE")
                val attachInfos = camera.attachState.a
                if (attachInfos.containsKey(useCaseId)) {
                    val info = attachInfos.get(useCaseId) as f3_2
                    info.f = false
                    if (!info.e) {
                        attachInfos.remove(useCaseId)
                    }
                }
                camera.refreshSessionConfig()
                return
            }
            else -> {
                // Every other kind removes the payload listener, even a null one, from the
                // control's result listener set.
                val listener = payload as SessionListener?
                @Suppress("UNCHECKED_CAST")
                ((target as CameraControl).resultListenerSet.c as HashSet<Any?>).remove(listener)
                return
            }
        }
    }
}
