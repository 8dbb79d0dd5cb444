/*
 * Runs one of several small deferred jobs chosen by an integer kind, so that one Runnable class
 * can carry many different actions. Each constructor fills the same four fields: the kind, and
 * three untyped slots (receiver, first, second) that run() casts back to the types its branch
 * expects. run() reads only the slots for its kind, and a kind outside 0 to 28 falls through to
 * the emoji font loading branch. A slot filled with the wrong type for its kind fails with
 * ClassCastException when the job runs, not when it is built.
 */
package app.animation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.location.Location
import android.view.ActionMode
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.impl.n1_2
import androidx.camera.core.impl.p1_2
import androidx.compose.animation.core.r0_2
import androidx.compose.material3.z0_2
import androidx.fragment.app.b2_2
import androidx.fragment.app.i2_2
import androidx.fragment.app.o2_2
import androidx.room.h0_2
import androidx.work.WorkerParameters
import androidx.work.e0_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.g1_2
import androidx.work.impl.s0_2
import callbacks.ApiCallback
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFd1dSDK
import com.appsflyer.internal.AFi1gSDK
import com.appsflyer.internal.AFj1vSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.internal.common.Utils
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.network.roboasync.AsyncTaskRunnable
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt
import com.telneto.bread.views.orderconfirmation.recovery.getByItemId
import dispatch.DualPathRunner
import dispatch.EntryDispatcher
import dispatch.EntryListener
import emoji.BackgroundFontLoader
import emoji.ExecutorLoadCallback
import emoji.FontConfigFactory
import emoji.FontMetadataLoader
import emoji.LoadCallback
import io.radar.sdk.f0_2
import io.radar.sdk.g0_2
import io.radar.sdk.n_2
import messaging.InAppMessaging
import geo.CleansedAddress as ResultItem
import geo.tracking.radar.model.RadarEvent as ResultDetail
import models.ResultSummary
import results.ResultDelivery
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import scheduling.DualPathScheduler
import services.ServicesLogger as ServiceLog
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable for several small deferred tasks; [kind] selects the task and
 * [receiver], [first] and [second] hold its arguments.
 */
class DispatchRunnable : Runnable {
    /**
     * Picks the branch in run(); it is fixed at construction and never changes.
     */
    val kind: Int
    val receiver: Any?
    val second: Any?
    val first: Any?

    constructor(message: AEPInAppMessage, activity: Activity, displayedMessage: AEPInAppMessage) {
        // Fixes kind 0, the in-app message branch, which casts receiver to AEPInAppMessage and
        // second to Activity.
        this.kind = 0
        this.receiver = message
        this.second = activity
        this.first = displayedMessage
    }

    /**
     * General constructor; note the argument order is receiver, kind, first, second, which differs
     * from the field declaration order, so callers must match this signature.
     */
    constructor(receiver: Any?, kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.first = first
        this.second = second
    }

    constructor(
        cancelled: AtomicBoolean,
        completer: androidx.concurrent.futures.h_2.a_2<*>,
        function: () -> Any?
    ) {
        // Fixes kind 8: receiver is the cancel flag, first the completer and second the block
        // whose return value completes it.
        this.kind = 8
        this.receiver = cancelled
        this.first = completer
        this.second = function
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun run() {
        when (kind) {
            0 -> {
                val message = receiver as AEPInAppMessage
                val activity = second as Activity
                ServiceLog.trace("Preparing message fragment to be used in displaying the in-app message.")
                val fragmentManager = activity.fragmentManager
                try {
                    // Shows the message fragment under the tag AEPMessageFragment through the
                    // activity's framework fragment manager.
                    message.messageFragment.show(fragmentManager, "AEPMessageFragment")
                    ServiceLog.trace("Target preview selection screen was displayed")
                    ServiceLog.debug("In-app message successfully shown.")
                } catch (e: Exception) {
                    ServiceLog.warning(
                        "Services",
                        "AEPMessage",
                        "Exception occurred when attempting to show the message fragment: %s.",
                        e.localizedMessage
                    )
                    // Clears the showing flag and reports the failure so the message is not left
                    // marked as displayed after show() threw.
                    message.displayState.showing = false
                    InAppMessaging.onShowFailed()
                }
            }
            1 -> {
                (receiver as androidx.camera.camera2.internal.compat.g_2).a
                    .onSurfacePrepared(first as CameraCaptureSession, second as Surface)
            }
            2 -> {
                val liveData = (receiver as p1_2).a
                val previous = first as n1_2?
                if (previous != null) {
                    liveData.j(previous)
                }
                liveData.f(second as n1_2?)
            }
            3 -> {
                val overlayManager = receiver as androidx.compose.foundation.text.contextmenu.internal.h_2
                val view = overlayManager.a
                val contextMenu = first as androidx.compose.foundation.text.contextmenu.internal.s_2
                val callback = androidx.compose.foundation.text.contextmenu.internal.p_2(contextMenu)
                // Starts a floating action mode for the context menu; a null result means none was
                // started, so the menu in second is closed instead.
                val actionMode = view.startActionMode(callback, ActionMode.TYPE_FLOATING)
                if (actionMode == null) {
                    (second as androidx.compose.foundation.text.contextmenu.internal.f_2).close()
                }
            }
            4 -> {
                val container = receiver as ViewGroup
                val effect = second as androidx.fragment.app.h_2
                // Ends the view transition on first before notifying through effect.c.a.c, so the
                // view is released from the container first.
                container.endViewTransition(first as View?)
                effect.c.a.c(effect)
            }
            5 -> {
                val animationInfo = second as androidx.fragment.app.r_2
                b2_2.a((receiver as o2_2).c, (first as o2_2).c, animationInfo.o, animationInfo.n)
            }
            6 -> {
                val epicenterRect = second as Rect
                val view = first as View?
                i2_2.j(epicenterRect, view)
            }
            7 -> {
                val completer = first as androidx.concurrent.futures.h_2.a_2<Any?>
                val block = second as r0_2
                // Skips the block when the flag is already set; otherwise the block runs and
                // completer.b gets null, since this kind ignores the block's result.
                if (!(receiver as AtomicBoolean).get()) {
                    try {
                        block.invoke()
                        completer.b(null)
                    } catch (e: Throwable) {
                        completer.d(e)
                    }
                }
            }
            8 -> {
                val completer = first as androidx.concurrent.futures.h_2.a_2<Any?>
                val block = second as Function0<*>
                // Same as kind 7 except that completer.b receives the block's return value; any
                // Throwable from the block goes to completer.d.
                if (!(receiver as AtomicBoolean).get()) {
                    try {
                        completer.b(block.invoke())
                    } catch (e: Throwable) {
                        completer.d(e)
                    }
                }
            }
            9 -> {
                val processor = receiver as androidx.work.impl.q_2
                val future = first as androidx.concurrent.futures.k_2<*>
                val workerWrapper = second as g1_2
                // Stays true when future.get() is interrupted or fails, so a result that cannot be
                // read is passed on as needing reschedule.
                var needsReschedule = true
                try {
                    needsReschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                    // keep the default when the result cannot be read
                } catch (e: ExecutionException) {
                    // keep the default when the result cannot be read
                }
                // Holds processor.k so the removal and the listener calls happen together with
                // respect to other code that locks on it.
                synchronized(processor.k) {
                    val id = RecoveryUiKt.generationalIdOf(workerWrapper.a)
                    val workSpecId = id.workSpecId
                    // Identity check: the entry is removed only if it is still this same wrapper,
                    // so a newer wrapper under the same work spec id is left in place.
                    if (processor.c(workSpecId) === workerWrapper) {
                        processor.b(workSpecId)
                    }
                    e0_2.c()
                    // Each listener in processor.j receives the generational id and the reschedule
                    // flag, in list order.
                    for (listener in processor.j as ArrayList<*>) {
                        (listener as androidx.work.impl.f_2).d(id, needsReschedule)
                    }
                }
            }
            10 -> {
                (receiver as s0_2).a.g(first as androidx.work.impl.v_2?, second as WorkerParameters.a_2?)
            }
            11 -> {
                val dao = (receiver as WorkDatabase).u()
                // Builds a query with one bound argument that selects workspec ids not in states
                // 2, 3 or 5 whose id appears in workname under the given name.
                val statement = h0_2.e(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                // Binds first, the name, to parameter 1.
                statement.n(1, first as String?)
                val database = dao.database
                database.b()
                val cursor = getByItemId(database, statement, false)
                // Reads column 0 of each row into a list sized from the cursor count; the finally
                // block closes the cursor and releases the statement even if reading throws.
                val ids = try {
                    val list = ArrayList<String>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    statement.release()
                }
                // Calls l_2.a with second once per matching id, after the cursor is closed.
                for (id in ids) {
                    androidx.work.impl.utils.l_2.a(second as androidx.work.impl.t0_2, id)
                }
            }
            12 -> AFb1tSDK.c(receiver as AFb1tSDK, first as Context?, second as Intent?)
            13 -> AFd1dSDK.b(receiver as AFd1dSDK, first as Throwable?, second as String?)
            14 -> AFj1vSDK.c(receiver as AFj1vSDK, first as AFi1gSDK?, second as Runnable?)
            15 -> {
                val taskCompletionSource = second as TaskCompletionSource<Any?>
                Utils.e(receiver as Callable<Any?>, first as Executor, taskCompletionSource)
            }
            16 -> BaseOmniFragment.sendGeocoderIntent(receiver as BaseOmniFragment, first as String?, second as Location?)
            17 -> {
                val behavior = receiver as BottomSheetBehavior<*>
                val sheet = second as FrameLayout
                // Sets the peek height to 0.95 times the value h_2.Z gives for the sheet,
                // truncated toward zero; for example 1000 gives 950.
                behavior.setPeekHeight((com.adobe.marketing.mobile.internal.util.h_2.Z(sheet) * 0.95).toInt())
            }
            18 -> {
                val behavior = receiver as BottomSheetBehavior<*>
                val sheet = second as FrameLayout
                behavior.setPeekHeight((com.adobe.marketing.mobile.internal.util.h_2.Z(sheet) * 0.95).toInt())
            }
            19 -> {
                // Kinds 19 and 20 replay a Retrofit result on receiver: onResponse with first and
                // second, or onFailure with first and the Throwable in second.
                val call = first as Call<Any?>
                val response = second as Response<Any?>
                (receiver as Callback<Any?>).onResponse(call, response)
            }
            20 -> {
                val throwable = second as Throwable
                (receiver as Callback<Any?>).onFailure(
                    first as Call<Any?>,
                    throwable
                )
            }
            21 -> {
                val result = second
                val delivery = receiver as ResultDelivery
                val task = delivery.task as AsyncTaskRunnable
                val error = first as Exception?
                try {
                    // Calls onException when an error is present and onSuccess with the result
                    // otherwise; the finally block runs onFinally even if either callback throws.
                    if (error != null) {
                        task.onException(error)
                    } else {
                        task.onSuccess(result)
                    }
                } finally {
                    (delivery.task as AsyncTaskRunnable).onFinally()
                }
            }
            22 -> {
                // useFirst is read when the job runs, not when it is built, so whichever Runnable
                // it picks at that moment is run.
                if ((receiver as DualPathRunner).useFirst) {
                    (first as Runnable).run()
                } else {
                    (second as Runnable).run()
                }
            }
            23 -> (receiver as EntryDispatcher).dispatch(first as EntryListener?, second as Map.Entry<*, *>?)
            24 -> {
                val callback = receiver as ApiCallback
                val status = first as n_2
                (callback.delegate as z0_2).invoke(status, second as Array<ResultItem>?)
            }
            25 -> {
                val callback = receiver as ApiCallback
                val status = first as n_2
                (callback.delegate as androidx.compose.material3.internal.v_2).invoke(status, second as ResultSummary?)
            }
            26 -> {
                val callback = receiver as io.radar.sdk.g_2
                val status = first as n_2
                callback.onComplete(status, second as ResultDetail?)
            }
            27 -> {
                val client = receiver as g0_2
                val error = first as IOException
                val logger = client.a
                // Logs only when the client has a logger; the ERROR_NETWORK completion below is
                // sent either way, with a null payload.
                if (logger != null) {
                    val message = "Error calling API | e = " + error.localizedMessage
                    logger.a(message, null)
                }
                (second as f0_2).w(n_2.ERROR_NETWORK, null)
            }
            28 -> {
                // Same selection as kind 22, using the scheduler's useFirst flag.
                if ((receiver as DualPathScheduler).useFirst) {
                    (first as Runnable).run()
                } else {
                    (second as Runnable).run()
                }
            }
            else -> {
                val loader = receiver as BackgroundFontLoader
                val callback = first as LoadCallback
                val executor = second as ThreadPoolExecutor
                try {
                    // A null config means no font provider, turned into an exception so the catch
                    // below reports it.
                    val config = FontConfigFactory.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.metadataLoader as FontMetadataLoader
                    // Sets the loader's executor while holding its lock, before load() starts.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    config.metadataLoader.load(ExecutorLoadCallback(callback, executor))
                } catch (e: Throwable) {
                    // Any failure, including the missing provider, goes to the callback's onFailed
                    // and then shuts down the executor passed in second.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
        }
    }
}
