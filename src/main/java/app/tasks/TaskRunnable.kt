package app.tasks

import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.net.Uri
import android.util.Rational
import android.view.View
import android.view.ViewParent
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.l_2
import androidx.camera.core.impl.z0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.k_2
import androidx.room.e0_2
import app.adapters.ActionClickListener2
import camera2.CaptureControl
import camera2.CartRepository
import app.core.CountdownController
import camera2.ReportState
import app.core.ScheduledTask
import cameracore.AdIdProvider
import cameracore.CafeListing
import cameracore.CameraLog
import app.camera.CameraTaskRunner
import captcha.CaptchaCallbacks
import captcha.CaptchaError
import captchaweb.CaptchaWebController
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.telneto.bread.R
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.views.GiftCardActivity
import com.stripe.hcaptcha.HCaptchaException
import holders.ValueHolder
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import results.StatusResult

/**
 * Runs one of several deferred actions, selected by [taskId], on the given objects.
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val taskId: Int,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?
) : Runnable {
    /**
     * Runs on whatever thread executes this Runnable and does all its work synchronously, except
     * in case 5, where later work is left to scheduled tasks. Each branch casts target, argument
     * and extra to the types it expects, so a task built with mismatched objects fails with
     * ClassCastException rather than being skipped.
     */
    override fun run() {
        // Only taskId values 0 to 6 have their own branch; any other value, including negative
        // ones, falls through to the else branch.
        when (taskId) {
            0 -> {
                val host = target as BannerNotification
                val factory = host.surfaceCallback
                val oldSession = factory.surfaceRequest
                // A request already held is marked not provided before the new one replaces it, so
                // the earlier request is not left open.
                if (oldSession != null) {
                    Objects.toString(oldSession)
                    CameraLog.isLoggable(3, "SurfaceViewImpl")
                    oldSession.markSurfaceNotProvided()
                }
                val param = argument as AdIdProvider
                // When an invalidation is pending, the flag is cleared and the new request is
                // marked not provided, its completer is completed with null, and the request is
                // never stored.
                if (factory.invalidatePending) {
                    factory.invalidatePending = false
                    param.markSurfaceNotProvided()
                    param.completer.set(null)
                    return
                }
                // The request, its frame listener and its resolution are stored together so
                // tryToProvideSurface sees a consistent set; surfaceProvided is reset because a
                // new request starts with no surface.
                factory.surfaceRequest = param
                factory.frameListener = extra as z0_2?
                factory.targetSize = param.resolution
                factory.surfaceProvided = false
                // If the surface cannot be provided now, the SurfaceView holder is given the
                // requested resolution, for example 1920 by 1080.
                if (!factory.tryToProvideSurface()) {
                    CameraLog.isLoggable(3, "SurfaceViewImpl")
                    factory.owner.surfaceView.holder.setFixedSize(param.resolution.width, param.resolution.height)
                }
            }
            1 -> {
                val activity = target as GiftCardActivity
                val message = argument as String
                val webIntent = extra as Intent
                val dialog = ConfirmationDialog(activity)
                // The listener gets the dialog, the code 5, the activity and the intent, so the
                // click handler can reach all four.
                dialog.setActionListener(
                    ActionClickListener2(
                        dialog,
                        5,
                        activity,
                        webIntent
                    )
                )
                // Shows the caller's message under the header string with a single okay label; the
                // last argument is null.
                dialog.showMessage(true, activity.getString(R.string.promo_card_added_modal_header), message, activity.getString(R.string.okay), null)
                return
            }
            2 -> {
                (target as CaptchaWebController).run {
                    // Both script interfaces are removed from the web view before the failure is
                    // reported.
                    this.webView.removeJavascriptInterface("JSInterface")
                    this.webView.removeJavascriptInterface("JSDI")

                    ((argument as ValueHolder).value as CaptchaCallbacks).onFailure.invoke(
                        HCaptchaException(
                            CaptchaError.INSECURE_HTTP_REQUEST_ERROR,
                            "Insecure resource ${extra as Uri?} requested"
                        )
                    )
                }

                return
            }
            // Adds the callback to the registry's list and maps it to its executor, so the two
            // collections stay in step for that callback.
            3 -> {
                val registry = (target as CaptureControl).callbackRegistry
                val callback = extra as l_2
                registry.callbacks.add(callback)
                registry.executors.put(callback, argument as Executor)
                return
            }
            4 -> {
                (target as ReportState).run {
                    CameraLog.isLoggable(3, "Camera2CapturePipeline")
                    // Blocks until the capture waiter returns, with a deadline three seconds after
                    // this call; the runner is read from the AtomicReference at this moment, not
                    // when the task was built. The completer is set to null only after the wait
                    // returns.
                    this.captureWaiter.waitUntil(
                        System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(3),
                        (argument as AtomicReference<CameraTaskRunner>).get()
                    )
                    (extra as CallbackToFutureAdapter.Completer<*>).set(null)

                }
                return
            }
            5 -> {
                (target as CountdownController).run {
                    val concernData = argument as CallbackToFutureAdapter.Completer<*>
                    val startFocusAndMeteringAction = extra as CafeListing
                    // An inactive controller fails the new completer at once and changes no state.
                    if (!this.isActive) {
                        concernData.setException(CameraControl.OperationCanceledException("Camera is not active."))
                        return
                    }
                    val sensorRect = this.control.zoomControl.zoomImpl.cropRegion()
                    // With no aspect ratio set, the crop region's own shape is used, so a 4000 by
                    // 3000 crop gives 4:3.
                    val defaultAspectRatio = this.aspectRatio ?: run {
                        val cropRect = this.control.zoomControl.zoomImpl.cropRegion()
                        Rational(cropRect.width(), cropRect.height())
                    }
                    val afPoints =
                        startFocusAndMeteringAction.afPoints
                    // A camera that reports no region limit is treated as allowing zero regions.
                    val maxAfRegionCount =
                        this.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)
                            ?: 0
                    // The values 1, 2 and 4 passed last are the distinct kinds given to
                    // toMeteringRectangles for AF, AE and AWB in turn.
                    val afRects =
                        this.toMeteringRectangles(
                            afPoints,
                            maxAfRegionCount,
                            defaultAspectRatio,
                            sensorRect,
                            1
                        )
                    val aePoints =
                        startFocusAndMeteringAction.aePoints
                    val maxAeRegionCount =
                        this.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)
                            ?: 0
                    val aeRects =
                        this.toMeteringRectangles(
                            aePoints,
                            maxAeRegionCount,
                            defaultAspectRatio,
                            sensorRect,
                            2
                        )
                    val awbPoints =
                        startFocusAndMeteringAction.awbPoints
                    val maxAwbRegionCount =
                        this.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB)
                            ?: 0
                    val awbRects =
                        this.toMeteringRectangles(
                            awbPoints,
                            maxAwbRegionCount,
                            defaultAspectRatio,
                            sensorRect,
                            4
                        )
                    // The request is rejected only when all three lists are empty; this check
                    // comes before any pending work is cancelled, so a rejected call leaves the
                    // earlier operation running.
                    if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                        concernData.setException(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                        return
                    }
                    (this.control.resultCallback.listeners as HashSet<Any?>).remove(this.captureListener)
                    // At most one completer is pending: an earlier one is failed with a
                    // cancellation before the new one takes its place.
                    if (this.pendingCompleter != null) {
                        this.pendingCompleter!!.setException(
                            CameraControl.OperationCanceledException(
                                "Cancelled by another startFocusAndMetering()"
                            )
                        )
                        this.pendingCompleter = null
                    }
                    (this.control.resultCallback.listeners as HashSet<Any?>).remove(null)
                    if (this.autoCancelHandle != null) {
                        // Passing true lets the scheduled task be interrupted if it is already
                        // running.
                        this.autoCancelHandle!!.cancel(true)
                        this.autoCancelHandle = null
                    }
                    this.pendingCompleter = concernData
                    val emptyStringArray =
                        CountdownController.RECTANGLE_ARRAY
                    // The shared empty array fixes the element type, so each array holds
                    // MeteringRectangle values with one entry per list element.
                    val afRectsArray = (afRects as java.util.Collection<MeteringRectangle>).toArray(emptyStringArray)
                    val aeRectsArray = (aeRects as java.util.Collection<MeteringRectangle>).toArray(emptyStringArray)
                    val awbRectsArray = (awbRects as java.util.Collection<MeteringRectangle>).toArray(emptyStringArray)
                    val camera2 = this.control
                    (camera2.resultCallback.listeners as HashSet<Any?>).remove(this.captureListener)
                    if (this.autoCancelHandle != null) {
                        this.autoCancelHandle!!.cancel(true)
                        this.autoCancelHandle = null
                    }
                    // Both earlier timers are cleared, so only the tasks scheduled below can act
                    // on this operation.
                    if (this.timeoutHandle != null) {
                        this.timeoutHandle!!.cancel(true)
                        this.timeoutHandle = null
                    }
                    // The three region arrays are stored before updateSessionConfig is called in
                    // either branch below.
                    this.afRegions = afRectsArray
                    this.aeRegions = aeRectsArray
                    this.awbRegions = awbRectsArray
                    val currentTimeMillis: Long
                    // With no AF regions, focus counts as already complete and no autofocus
                    // trigger is sent; otherwise focus starts as incomplete and triggerAutoFocus
                    // is called after the session config update.
                    if (afRectsArray.size > 0) {
                        this.isAfRequested = true
                        this.isFocusCompleted = false
                        currentTimeMillis = camera2.updateSessionConfig()
                        this.triggerAutoFocus(true)
                    } else {
                        this.isAfRequested = false
                        this.isFocusCompleted = true
                        currentTimeMillis = camera2.updateSessionConfig()
                    }
                    // The return value of updateSessionConfig is handed to the new listener,
                    // together with whether supportedAfMode(1) returned 1.
                    this.focusAttempts = 0
                    val isAutoCancelEnabled = camera2.supportedAfMode(1) == 1
                    this.captureListener = CartRepository(this, isAutoCancelEnabled, currentTimeMillis)
                    camera2.addCaptureResultListener(this.captureListener)
                    // Incrementing the sequence gives this call a new id, shared by both scheduled
                    // tasks, so tasks from an earlier call carry an older id.
                    val focusTimeoutId = (++this.timeoutSequence)
                    val focusTimeoutTask: Runnable = ScheduledTask(this, focusTimeoutId, 0)
                    // The timeout task runs after a fixed 5000 ms, whatever auto-cancel duration
                    // the action holds.
                    this.timeoutHandle =
                        this.scheduler.schedule(focusTimeoutTask, 5000, TimeUnit.MILLISECONDS)
                    val autoCancelDurationInMillis = startFocusAndMeteringAction.autoCancelDurationMillis
                    // Auto-cancel is scheduled only for a positive duration: 3000 schedules a task
                    // after 3 s, while 0 or a negative value schedules none.
                    if (autoCancelDurationInMillis > 0) {
                        this.autoCancelHandle =
                            this.scheduler.schedule(
                                ScheduledTask(
                                    this,
                                    focusTimeoutId,
                                    1
                                ), autoCancelDurationInMillis, TimeUnit.MILLISECONDS
                            )
                    }
                }

                return
            }
            // The view, the base view and the parent are passed as cast; a wrong type throws
            // before the call is made.
            6 -> {
                InAppMessageImmersiveBaseView.c(
                    target as View,
                    argument as InAppMessageImmersiveBaseView,
                    extra as ViewParent
                )
                return
            }
            else -> {
                // Removes the caller from owner.b; if it appears there more than once, only the
                // first occurrence is removed.
                val owner = target as e0_2
                val billingClient = argument as StatusResult?
                Objects.toString(billingClient)
                val caller = extra as k_2
                (owner.b as MutableList<Any?>).remove(caller)
            }
        }
    }
}
