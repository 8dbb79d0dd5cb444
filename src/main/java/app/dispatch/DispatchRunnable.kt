/*
 * Bundles many small deferred actions into one Runnable: each instance holds a target object and
 * an integer taskId, and run() picks a branch by taskId, casts target to the type that branch
 * expects and performs one action on it. Callers choose the action only through the id, so a
 * single class serves as the posted callback for camera, Compose, lifecycle, in-app messaging,
 * activity and fragment work. The only state kept here is the two constructor values; branches
 * read and write fields of their targets. A target of the wrong type for its id fails with
 * ClassCastException at the cast, and any id outside 0 to 28 falls into the final branch.
 */
package app.dispatch

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText

import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.j_2
import androidx.compose.ui.contentcapture.k_2
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.text.input.p0_2
import androidx.compose.ui.text.input.w0_2
import androidx.core.app.f_2
import androidx.core.app.g_2
import androidx.lifecycle.f1_2
import androidx.lifecycle.Lifecycle

import com.appsflyer.AFLogger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter
import com.telneto.bread.account.views.LiteRegistrationFragment
import com.telneto.bread.account.views.SignUpFragment
import com.telneto.bread.common.views.AppProcessingView

import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Job

import cameracore.CameraImpl
import cameracore.CameraState
import cameracore.CameraStateCallback
import messaging.InAppMessaging
import holders.ValueHolder
import services.ServicesLogger
import app.animation.FadeController
import messaging.MessageDisplay
import messaging.ShowMessageRunnable
import tasks.CallbackRunnable
import cameracore.ThreadChecks
import app.lifecycle.ForegroundTracker
import views.DetachableView

@Suppress("DEPRECATION")
class DispatchRunnable(val target: Any?, val taskId: Int) : Runnable {

    /**
     * Always maps to taskId 20; name is accepted but not stored.
     */
    constructor(snapshotter: MapSnapshotter, name: String) : this(snapshotter, 20)

    override fun run() {
        when (taskId) 
        {

            // One-shot start: the started and finished flags on the host state reject any repeat,
            // so prepare and execute run at most once per state object. A missing host ends the
            // run before the thread check.
            0 -> {
                val cartVM = target as CartViewModel2
                val host = cartVM.container.host ?: return
                val hostState = host.state
                ThreadChecks.checkMainThread()
                if (hostState.finished || hostState.started) return
                // started is written only after checkMainThread returns, and before the task is
                // touched.
                hostState.started = true
                val bindingTask = hostState.task
                bindingTask.prepare()
                bindingTask.execute()
            }

            1 -> {
                // FadeController — webview creation + message display
                val controller = target as FadeController
                // The WebView is created only when none is stored; the display steps below run
                // whether or not creation succeeded.
                if (controller.webView == null) {
                    val webViewRef = AtomicReference<WebView>()
                    // The future's result argument is null; the WebView is read from webViewRef
                    // after the wait, not from the future.
                    val webViewTask = FutureTask<WebView>(
                        ProductCardItem(6, controller, webViewRef), null
                    )
                    val currentActivity = ForegroundTracker.currentActivity ?: run {
                        ServicesLogger.log("%s (current activity), failed to show the message.", "Unexpected Null Value")
                        InAppMessaging.onShowFailed()
                        return
                    }
                    // The task runs on the UI thread while this thread blocks in get for at most
                    // one second.
                    currentActivity.runOnUiThread(webViewTask)
                    try {
                        // Example: if the UI thread stays busy past one second, TimeoutException
                        // is caught, failure is logged and reported, the task is cancelled with
                        // interrupt, and webView stays null.
                        webViewTask.get(1L, TimeUnit.SECONDS)
                        controller.webView = webViewRef.get()
                    } catch (e: InterruptedException) {
                        ServicesLogger.log("Exception occurred when creating the webview: %s", e.localizedMessage)
                        InAppMessaging.onShowFailed()
                        webViewTask.cancel(true)
                    } catch (e: ExecutionException) {
                        ServicesLogger.log("Exception occurred when creating the webview: %s", e.localizedMessage)
                        InAppMessaging.onShowFailed()
                        webViewTask.cancel(true)
                    } catch (e: TimeoutException) {
                        ServicesLogger.log("Exception occurred when creating the webview: %s", e.localizedMessage)
                        InAppMessaging.onShowFailed()
                        webViewTask.cancel(true)
                    }
                }

                // Check for current activity
                val currentActivity = ForegroundTracker.currentActivity
                // The foreground activity is read again here rather than reused, because the
                // creation step may have been skipped and the value is read after the wait.
                if (currentActivity == null) {
                    ServicesLogger.log("%s (current activity), failed to show the message.", "Unexpected Null Value")
                    InAppMessaging.onShowFailed()
                    return
                }

                // Check for overlay state — prevent concurrent display
                val overlay = controller.displayState
                // isShowing works as a single-message lock: it is set before the show runnable is
                // posted, so any run arriving while it is true reports failure and stops.
                if (overlay.isShowing) {
                    ServicesLogger.log("Message couldn't be displayed, another message is displayed at this time.")
                    InAppMessaging.onShowFailed()
                    return
                }

                // Configure and show the message
                overlay.isShowing = true
                // MessageDisplay is created once and reused; each run points it at this controller
                // and at the same displayState object that holds isShowing.
                if (controller.display == null) {
                    controller.display = MessageDisplay()
                }
                val messageDisplay = controller.display
                messageDisplay.controller = controller
                messageDisplay.displayState = controller.displayState
                currentActivity.runOnUiThread(ShowMessageRunnable(controller, currentActivity, controller))
            }
            2 -> {
                // Runs the pending task once, then clears it
                val executor = target as androidx.activity.m_2
                val pendingTask = executor.pendingAction
                if (pendingTask != null) {
                    pendingTask.run()
                    // pendingAction is cleared only after run returns; if run throws, it stays set
                    // and a later run executes it again.
                    executor.pendingAction = null
                }
            }
            3 -> {
                (target as androidx.activity.FullyDrawnReporter).fullyDrawnReported()
            }
            4 -> {
                val cameraListener = target as androidx.camera.camera2.internal.compat.r_2
                cameraListener.b.onCameraAccessPrioritiesChanged()
            }
            5 -> {
                val callback = target as CameraStateCallback
                // tryOpen is called only from PENDING_OPEN; any other state leaves the camera as
                // it is.
                if (callback.cameraImpl.state == CameraState.PENDING_OPEN) {
                    callback.cameraImpl.tryOpen(false)
                }
            }
            6 -> {
                val holder = target as ValueHolder
                // holder.value must hold a CameraImpl; handleOpened runs only if the state is
                // OPENED at the moment this runs.
                if ((holder.value as CameraImpl).state == CameraState.OPENED) {
                    (holder.value as CameraImpl).handleOpened()
                }
            }
            7 -> {
                (target as androidx.concurrent.futures.k_2<*>).cancel(true)
            }
            8 -> {
                (target as androidx.compose.foundation.text.contextmenu.internal.h_2).h?.finish()
            }
            9 -> {
                RippleHostView.a(target as RippleHostView)
            }
            10 -> {
                val capture = target as androidx.compose.ui.contentcapture.i_2
                // All content-capture work is skipped when f() returns false.
                if (capture.f()) {
                    // Both trace sections here are closed in finally blocks, so begin and end
                    // calls stay balanced even if a step throws; the appear-events section is
                    // nested inside the change-checker section.
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        capture.a.D(true)

                        // Walk the occupied slots of the tracked id set
                        val currentIds = capture.l
                        // elements holds ids by slot, and metadata holds one 64-bit word per group
                        // of eight slots, read one byte per slot.
                        val elements = currentIds.b
                        val metadata = currentIds.a
                        // lastIndex is the last word the loop visits; a metadata array of fewer
                        // than two words skips the walk entirely.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var value = metadata[index]
                                // A word equal to the mask after this test is skipped whole; any
                                // other word has its bytes checked one by one.
                                if (((value.inv() shl 7) and value and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Worked example: for index below lastIndex, index - lastIndex
                                    // is negative, its inverse is non-negative and ushr 31 gives
                                    // 0, so count is 8; at index == lastIndex the difference is 0,
                                    // its inverse is -1, ushr 31 gives 1, and count is 7.
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (offset in 0 until count) {
                                        // A slot is read only when its low byte is below 128; the
                                        // shift by 8 after each slot brings the next slot's byte
                                        // into the low position.
                                        if ((value and 0xffL) < 128L) {
                                            // Slot number is group index times eight plus offset,
                                            // e.g. index 2 and offset 5 give slot 21.
                                            val offsetIndex = (index shl 3) + offset
                                            val id = elements[offsetIndex]
                                            // For each id that d().a rejects, one VIEW_DISAPPEAR
                                            // event carrying capture.k is appended to d, and h.n
                                            // is called once per event.
                                            if (!capture.d().a(id)) {
                                                capture.d.add(
                                                    j_2(
                                                        id,
                                                        capture.k,
                                                        k_2.VIEW_DISAPPEAR,
                                                        null
                                                    )
                                                )
                                                capture.h.n(Unit)
                                            }
                                        }
                                        value = value shr 8
                                    }
                                    // Fewer than eight slots read means the last word was just
                                    // handled, which ends the walk.
                                    if (count != 8) break
                                }
                                if (index == lastIndex) break
                                index++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            val semanticsNode = capture.a.semanticsOwner.a()
                            capture.j(semanticsNode, capture.m)
                        } finally {
                            Trace.endSection()
                        }
                        // The set is passed to b, then n() runs and the n flag is cleared, only
                        // after both traced steps have returned.
                        val set = capture.d()
                        capture.b(set)
                        capture.n()
                        capture.n = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            11 -> {
                (target as AbstractComposeView).b()
            }
            12 -> {
                val delegate = target as e1_2
                // Two trace sections run back to back, each ended in finally; G is set false only
                // when both calls return without throwing.
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.a.D(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.e()
                } finally {
                    Trace.endSection()
                }
                delegate.G = false
            }
            13 -> {
                // Text input session commands
                val classObj = target as w0_2
                // n is cleared first, before either exit path.
                classObj.n = null
                val view = classObj.a
                // Early exit: when this view lacks focus and the focused view elsewhere in the
                // tree is a text editor, m.g() runs and none of the queued commands are acted on.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        classObj.m.g()
                        return
                    }
                }
                // The queue is folded into two flags, a_bool for restarting input and b_bool for
                // the keyboard call; null means no command touched that flag.
                var a_bool: Boolean? = null
                var b_bool: Boolean? = null
                val mQueue = classObj.m.a
                val mCount = classObj.m.c
                for (i in 0 until mCount) {
                    val r = mQueue[i] as p0_2
                    when (r) {
                        p0_2.StartInput -> {
                            a_bool = true
                            b_bool = true
                        }
                        p0_2.StopInput -> {
                            b_bool = false
                            a_bool = false
                        }
                        // Keyboard commands set b_bool unless a StopInput came earlier, and the
                        // latest command wins. Example: [StartInput, HideKeyboard] ends with
                        // a_bool true and b_bool false; [StopInput, ShowKeyboard] ends with both
                        // false, since ShowKeyboard is ignored.
                        p0_2.ShowKeyboard,p0_2.HideKeyboard -> {
                            if (a_bool != false) {
                                b_bool = r === p0_2.ShowKeyboard
                            }
                        }
                    }
                }
                // m.g() runs only after every queued command has been read.
                classObj.m.g()

                // A start restarts input before the keyboard call, a stop restarts it after; with
                // a_bool null restartInput is not called at all.
                if (a_bool == true) classObj.b.let {
                    it.b.value as InputMethodManager
                }.restartInput(classObj.b.a)
                // true calls b() and false calls a() on the g0_2 object; null makes neither call.
                b_bool?.let { if (it) classObj.b.c.b.let { b -> (b as androidx.core.view.g0_2).b() } else classObj.b.c.b.let { b -> (b as androidx.core.view.g0_2).a() } }
                if (a_bool == false) classObj.b.let {
                    it.b.value as InputMethodManager
                }.restartInput(classObj.b.a)
            }
            14 -> {
                (target as androidx.compose.ui.viewinterop.p_2).invoke()
            }
            15 -> {
                (target as androidx.compose.ui.viewinterop.q_2).invoke()
            }
            16 -> {
                val activity = target as Activity
                // A finishing activity is never recreated.
                if (activity.isFinishing) return

                // From API 28 on, and whenever a required value below is missing or a step throws,
                // the branch ends in the plain recreate at the bottom.
                if (Build.VERSION.SDK_INT < 28) {
                    // Before API 28 the activity is recreated through reflection where possible
                    val attachType = if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) 1 else 0
                    // On API 26 and 27 this path needs g_2.f; on older versions it goes on without
                    // it. Either way at least one of g_2.e or g_2.d must be set.
                    if (attachType == 0 || g_2.f != null) {
                        if (g_2.e != null || g_2.d != null) {
                            try {
                                // Both values read from the activity must be non-null; a null from
                                // either drops to the plain recreate.
                                val mContext = g_2.c.get(activity)
                                if (mContext != null) {
                                    val mMainThread = g_2.b.get(activity)
                                    if (mMainThread != null) {
                                        // Register lifecycle callbacks around the recreation
                                        val application = activity.application
                                        val callbacks = f_2(activity)
                                        // Callbacks are registered first, CallbackRunnable 3 is
                                        // posted before recreation, and CallbackRunnable 4 is
                                        // posted after it on both the success and the failure
                                        // path.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = g_2.g
                                        handler.post(CallbackRunnable(3, callbacks, mContext))

                                        val isModern = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                                        try {
                                            if (isModern) {
                                                // Invoked on the value read as mMainThread with
                                                // mContext and eight fixed arguments.
                                                g_2.f!!.invoke(
                                                    mMainThread, mContext, null, null, 0, false, null, null,
                                                    false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } catch (e: Throwable) {
                                            handler.post(CallbackRunnable(4, application, callbacks))
                                            throw e
                                        }
                                        handler.post(CallbackRunnable(4, application, callbacks))
                                        // Returning here skips the plain recreate after a
                                        // successful pass.
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                                // Fall through to simple recreate
                            }
                        }
                    }
                }
                activity.recreate()
            }
            17 -> {
                val lifecycleHandler = target as f1_2
                // ON_PAUSE goes out only when b is zero, and ON_STOP only when a is zero and c is
                // set, so in a run where both hold, ON_PAUSE is sent first. c may already be set
                // by an earlier run, in which case ON_STOP can fire alone.
                val f = lifecycleHandler.b
                val h = lifecycleHandler.f
                // Counter reached zero — dispatch ON_PAUSE
                if (f == 0) {
                    lifecycleHandler.c = true
                    h.f(Lifecycle.Event.ON_PAUSE)
                }
                // Both counters at zero after pausing — dispatch ON_STOP
                if (lifecycleHandler.a == 0 && lifecycleHandler.c) {
                    h.f(Lifecycle.Event.ON_STOP)
                    // d is set only after the ON_STOP dispatch returns.
                    lifecycleHandler.d = true
                }
            }
            18 -> {
                // A null target is allowed here: the safe call skips cancel, and cancel is given
                // no cause.
                val handle = target as Job?
                handle?.cancel(null)
            }
            19 -> {
                val detachable = target as DetachableView
                val view = detachable.view
                val parent = view.parent
                // Only a ViewGroup parent has removeView; a null or other parent leaves the view
                // attached where it is.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            20 -> {
                MapSnapshotter.a
                target as MapSnapshotter
            }
            21 -> {
                val function = target as Function1<*, *>
                AFLogger.c(function)
            }
            22 -> {
                WorkInitializer.a(target as WorkInitializer)
            }
            23 -> {
                val carouselLayoutManager = target as CarouselLayoutManager
                CarouselLayoutManager.c(carouselLayoutManager)
            }
            24 -> {
                DateSelector.m(target as EditText)
            }
            25 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            26 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }
            27 -> {
                val fragment = target as LiteRegistrationFragment
                // Finishes the host activity with result code 200, but only when skipAutoFinish is
                // false and the fragment is still attached; otherwise nothing happens.
                if (!fragment.skipAutoFinish) {
                    if (fragment.activity != null) {
                        fragment.requireActivity().setResult(200)
                        fragment.requireActivity().finish()
                    }
                }
            }
            28 -> {
                val fragment = target as SignUpFragment
                // Same rule as the registration branch, with result code 300.
                if (!fragment.skipAutoFinish) {
                    if (fragment.activity != null) {
                        fragment.requireActivity().setResult(300)
                        fragment.requireActivity().finish()
                    }
                }
            }
            else -> {
                // Every taskId not matched above lands here, so target must be an
                // AppProcessingView; a null listener makes the run do nothing.
                val source = (target as AppProcessingView).listener
                if (source != null) {
                    source.perform()
                }
            }
        }
    }
}
