package dispatch

import android.app.Activity
import android.content.SharedPreferences
import android.location.Location
import android.os.SystemClock
import android.view.Surface
import android.view.View
import android.widget.ImageView

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.h2_2
import androidx.camera.core.impl.j1_2
import androidx.camera.core.impl.k1_2
import androidx.camera.core.impl.s0_2
import androidx.compose.animation.core.r0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.room.q0_2
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.braintreepayments.api.core.AnalyticsUploadWorker
import com.braintreepayments.api.core.AnalyticsWriteToDbWorker
import com.braintreepayments.api.core.p0_2
import com.braintreepayments.api.core.t0_2
import com.braintreepayments.api.core.u0_2
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.common.util.concurrent.ListenableFuture
import com.telneto.bread.R
import com.telneto.bread.SearchCafesListener
import com.telneto.bread.account.views.DatePickerMonthDayFragment
import com.telneto.bread.account.views.SignUpFragment
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.ConfirmationHolder
import com.telneto.bread.payments.GooglePayManager

import camera.CameraInstance
import camera.CameraSurfaceRequest
import camera.InitTask
import camera.MeteringRequest
import camera.SafeImageReader
import camera.TransformInfo
import camera.TransformInfoListener
import capture.CaptureManager
import common.ImageReaderWrapper
import common.LifecycleDataBuilder
import core.CaptureSessionBase
import core.CaptureSessionHandle
import core.ScreenFlashController
import cameracore.CameraLog
import executors.CameraExecutors
import futures.ChainedFuture
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import gl.GlChecks
import gl.InputFormat
import http.StringResultCallback
import lifecycle.LifecycleTracker
import preview.IndexedRunnable
import preview.TextureViewProvider
import processing.CompleterConsumer
import processing.ProcessingNode
import services.NamedStore
import services.StoredEntity as QueueEntry
import services.QueueTask
import services.RetryQueue
import app.animation.DispatchRunnable
import app.core.CountdownController as FocusController
import app.dispatch.CallbackAdapter
import app.events2.CafeSearchResult
import com.telneto.bread.common.utils.EnforcerProvider
import storage.PreferenceStore as PreferencesStore
import survey.ui.SurveyFragment as ReviewPromptFragment

import io.radar.sdk.e1_2

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

/**
 * One callback object shared by many call sites; [kind] selects which behaviour
 * a callback method runs, [target] and [payload] are the values it works on.
 */
class TaggedCallback : j1_2, CallbackToFutureAdapter.Resolver<Any?>, StringResultCallback,
        OnApplyWindowInsetsListener, SynchronizationGuard.CriticalSection<Any?>, SearchCafesListener,
        DatePickerMonthDayFragment.DatePickerMonthDayFragmentListener, OnCompleteListener<Any?>,
        TransformInfoListener, OnSuccessListener<Any?>, AsyncFunction<Any?, Any?>, AdobeCallback<Any?> {
    /**
     * Selects the branch in apply, attachCompleter, c, execute, onConfigurationResult and
     * onComplete; the other callback methods ignore it. Each value fits only the casts of its own
     * branch, so an instance reached through another method's branch throws ClassCastException.
     */
    val kind: Int
    /**
     * The object the chosen branch acts on. Its runtime type depends on kind, for example a
     * RetryQueue for onProcessed or an Uploader for execute.
     */
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // kind=3 constructor: wraps an ExecutorService with a lambda
    constructor(executor: ExecutorService, task: () -> Any?) {
        // With kind 3, attachCompleter runs the stored lambda on this executor.
        this.kind = 3
        this.target = executor
        this.payload = task
    }

    /**
     * Turns a raw JSON string and an optional error into a single completion of the
     * CallbackAdapter held in payload.
     */
    override fun onJsonResult(json: String?, exception: Exception?) {
        val futureJson = payload as CallbackAdapter
        // When parsing fails and no exception was passed, the adapter is completed with the parse
        // error.
        var parseError: Exception? = null
        val jsonObjectSafe = if (json != null) {
            try {
                JSONObject(json)
            } catch (e: JSONException) {
                parseError = e
                null
            }
        } else {
            null
        }
        // A parsed object takes precedence even when an exception was also passed. For example,
        // json "{}" with an IOException completes with the empty object and no error.
        if (jsonObjectSafe != null) {
            futureJson.completeWithJson(jsonObjectSafe, null)
        } else if (exception != null) {
            futureJson.completeWithJson(null, exception)
        } else if (parseError != null) {
            futureJson.completeWithJson(null, parseError)
        }
    }

    /**
     * AsyncFunction entry point: each kind maps the input to a future, and the value of the when
     * expression is returned.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        return when (kind) {
            // Reads quality and rotation from the options of configs[0] only, so an empty list
            // throws IndexOutOfBoundsException before any capture is requested.
            15 -> {
                val captureStage = target as h2_2
                val configs = payload as ArrayList<*>
                val qualityOptions = (configs[0] as s0_2).b
                var quality: Any? = 100
                try {
                    // An IllegalArgumentException from the lookup is swallowed and the default of
                    // 100 is kept. Rotation below works the same way with a default of 0.
                    quality = qualityOptions.e(s0_2.j, quality)
                } catch (e: IllegalArgumentException) {
                }
                // requireNonNull throws NullPointerException if the lookup returned null instead
                // of an Int.
                val qualityValue: Int = Objects.requireNonNull<Int>(quality as Int?)
                val rotationOptions = (configs[0] as s0_2).b
                var rotation: Any? = 0
                try {
                    rotation = rotationOptions.e(s0_2.i, rotation)
                } catch (e: IllegalArgumentException) {
                }
                val rotationValue: Int = Objects.requireNonNull<Int>(rotation as Int?)
                val pipeline = ((captureStage.d as ConfirmationHolder).value as CaptureManager).pipeline
                if (pipeline != null) {
                    val node = pipeline.node
                    // Because the future is wrapped with nonCancellationPropagating, cancelling
                    // the returned future does not cancel the capture future underneath.
                    Futures.nonCancellationPropagating(
                        CallbackToFutureAdapter.getFuture(
                            com.google.android.material.search.h_2(node, qualityValue, rotationValue)
                        )
                    )
                } else {
                    // When there is no pipeline, apply returns an already-failed future instead of
                    // throwing.
                    Futures.immediateFailedFuture(Exception("Failed to take picture: pipeline is not ready."))
                }
            }
            17 -> {
                // prepare runs first, then payload's a(), and last startFuture, whose future is
                // returned.
                val session = target as CaptureSessionHandle
                session.prepare()
                (payload as androidx.camera.core.impl.l1_2).a()
                session.startFuture()
            }
            19 -> {
                val flashController = target as ScreenFlashController
                // Three seconds, which is 3000 ms, passed together with the completer and the
                // controller's executor.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
                val completer = payload as androidx.concurrent.futures.k_2<Any?>
                val executor = flashController.executor
                androidx.concurrent.futures.h_2.a(
                    com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(
                        completer, executor, timeoutMillis, 2
                    )
                )
            }
            else -> {
                // Default branch: checks the resolved surfaces list before a capture session is
                // opened with it.
                val surfaces = input as List<*>
                // Evaluates the arguments of a debug log call.
                (target as CaptureSessionBase).toString()
                Objects.toString(surfaces)
                // The result is discarded, so this call writes no log line by itself.
                CameraLog.isLoggable(3, "SyncCaptureSessionBase")
                if (surfaces.isEmpty()) {
                    Futures.immediateFailedFuture(IllegalArgumentException("Unable to open capture session without surfaces"))
                } else if (surfaces.contains(null)) {
                    // payload must be a list parallel to input. For input [s0, null, s2] the index
                    // is 1, and payload[1] is reported as the closed surface. Only the first null
                    // is reported.
                    val index = surfaces.indexOf(null)
                    val surface = (payload as ArrayList<*>)[index] as DeferrableSurface
                    Futures.immediateFailedFuture(DeferrableSurface.SurfaceClosedException("Surface closed", surface))
                } else {
                    // When every surface is present, the same list is passed through unchanged.
                    Futures.immediateFuture(surfaces)
                }
            }
        }
    }

    /**
     * Runs once when the adapter's future is created. Each branch returns the label the adapter
     * uses to describe the future, except kind 3, which returns Unit.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            1 -> {
                // Kind 1: under the lock on provider.a, chains a transform built from
                // cameraInstance after the future in provider.c. It then attaches a listener built
                // from the completer and the camera instance.
                val provider = target as androidx.camera.lifecycle.f_2
                val cameraInstance = payload as CameraInstance
                synchronized(provider.a) {
                    val chain = ChainedFuture.from(provider.c)
                    val initializer = androidx.camera.lifecycle.h_2(cameraInstance)
                    val initTransform = CallbackAdapter(initializer, 1)
                    // With the direct executor, the transform and the listener run on whichever
                    // thread completes the preceding future.
                    val future = Futures.transformAsync(chain, initTransform, CameraExecutors.directExecutor())
                    val listener = androidx.camera.lifecycle.g_2(completer, cameraInstance)
                    Futures.addCallback(future, listener, CameraExecutors.directExecutor())
                }
                "ProcessCameraProvider-initializeCameraX"
            }
            2 -> {
                // One flag is given to both the cancellation listener and the queued runnable, so
                // both see the same cancellation state.
                val cancelled = AtomicBoolean(false)
                completer.addCancellationListener(androidx.work.z_2(cancelled, 0), androidx.work.s_2.INSTANCE)
                val foregroundUpdate = payload as r0_2
                val task = DispatchRunnable(cancelled, 7, completer, foregroundUpdate)
                (target as q0_2).execute(task)
                "setForegroundAsync"
            }
            3 -> {
                val cancelled = AtomicBoolean(false)
                completer.addCancellationListener(androidx.work.z_2(cancelled, 1), androidx.work.s_2.INSTANCE)
                // Same shape as kind 2, but the work is the lambda stored by the secondary
                // constructor, and it runs on the ExecutorService held in target.
                val work = payload as Function0<*>
                val task = DispatchRunnable(cancelled, completer, work)
                (target as ExecutorService).execute(task)
                Unit
            }
            16 -> {
                val provider = target as TextureViewProvider
                CameraLog.isLoggable(3, "TextureViewImpl")
                val request = provider.surfaceRequest
                val executor = CameraExecutors.directExecutor()
                // The consumer is built from the completer, and provideSurface passes the
                // request's result to it on the direct executor.
                val resultConsumer = CompleterConsumer(completer, 2)
                val surface = payload as Surface
                request.provideSurface(surface, executor, resultConsumer)
                "provideSurface[request=" + provider.surfaceRequest + " surface=" + surface + "]"
            }
            18 -> {
                val flashController = target as ScreenFlashController
                val mainExecutor = CameraExecutors.mainThreadExecutor()
                val pending = payload as AtomicReference<*>
                // The start work is posted to the main thread, and the pending reference and the
                // completer travel with it.
                mainExecutor.execute(IndexedRunnable(flashController, 4, pending, completer))
                "OnScreenFlashStart"
            }
            20 -> {
                val focusController = target as FocusController
                val request = payload as MeteringRequest
                // The task runs on the controller's own executor, not on the caller's thread.
                val task = IndexedRunnable(focusController, 5, completer, request)
                focusController.executor.execute(task)
                "startFocusAndMetering"
            }
            26 -> {
                val cameraInstance = target as CameraInstance
                // The start time is taken on the calling thread, before the init task is queued,
                // and is passed into that task.
                val startTime = SystemClock.elapsedRealtime()
                val activity = payload as Activity
                val executor = cameraInstance.executor
                executor.execute(InitTask(cameraInstance, activity, executor, 1, completer, startTime))
                "CameraX initInternal"
            }
            else -> {
                // Default branch: nothing is completed here. The completer is stored in payload's
                // AtomicReference, so other code holding that reference can finish the future
                // later. The label carries the request's hash code.
                val request = target as CameraSurfaceRequest
                @Suppress("UNCHECKED_CAST")
                (payload as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
        }
    }

    /**
     * The incoming reader argument is not forwarded. Instead, payload's c receives the object held
     * in target: the wrapper for kind 0, otherwise the reader.
     */
    override fun c(imageReader: k1_2) {
        when (kind) {
            0 -> {
                val wrapper = target as ImageReaderWrapper
                (payload as j1_2).c(wrapper)
            }
            else -> {
                val reader = target as SafeImageReader
                (payload as j1_2).c(reader)
            }
        }
    }

    /**
     * value must be a Boolean, or the cast fails. A false value returns before any store is
     * touched.
     */
    override fun call(value: Any?) {
        val shouldTrack = value as Boolean
        val tracker = target as LifecycleTracker
        if (!shouldTrack) {
            return
        }
        val event = payload as Event
        val timestamp = event.timestamp
        val storeHolder = tracker.storeHolder
        // The pause timestamp is written only when a store exists.
        val pauseStore = storeHolder.store as NamedStore?
        if (pauseStore != null) {
            (pauseStore as PreferencesStore).setLong(timestamp, "v2AppPauseTimestampMillis")
        }
        // The start timestamp falls back to 0 when there is no store or no saved key. For example,
        // a start of 0 and a pause of 5000 build the data from (0, 5000, 5000, false).
        val startStore = storeHolder.store as NamedStore?
        val startTimestamp = if (startStore != null) {
            ((startStore as PreferencesStore).preferences as SharedPreferences).getLong("v2AppStartTimestampMillis", 0L)
        } else {
            0L
        }
        tracker.dispatchEvent(LifecycleDataBuilder.build(startTimestamp, timestamp, timestamp, false), event)
    }

    override fun onTransformInfo(info: TransformInfo) {
        val node = target as ProcessingNode
        var inputFormat = InputFormat.DEFAULT
        // YUV needs both camera support and info.cameraTransform; if either is false, the format
        // stays DEFAULT.
        if ((payload as CameraSurfaceRequest).cameraInfo.supportsYuv() && info.cameraTransform) {
            inputFormat = InputFormat.YUV
        }
        val renderer = node.renderer
        // Both checks run before any renderer state is changed.
        GlChecks.checkInitialized(renderer.initialized, true)
        GlChecks.checkThread(renderer.glThread)
        // The program is rebuilt only when the format actually changes, so repeated updates with
        // the same format do no GL work here.
        if (renderer.inputFormat != inputFormat) {
            renderer.inputFormat = inputFormat
            renderer.updateProgram(renderer.programState)
        }
    }

    // The picker hands the month first, then the day.
    override fun onDateSelected(month: Int, day: Int, dateText: String?) {
        val fragment = target as SignUpFragment
        // A fragment that is no longer added ignores the selection entirely. Neither the text, the
        // icon, the form nor the focus changes.
        if (fragment.isAdded) {
            fragment.birthdayText?.setText(dateText)
            (payload as ImageView).setImageResource(R.drawable.birthday_after)
            val viewModel = fragment.getViewModel()
            // Each number is formatted through the string resource before it is stored in the
            // form.
            val monthText = fragment.getString(R.string.date_month_format, month)
            val dayText = fragment.getString(R.string.date_month_format, day)
            val form = viewModel.form
            form.birthMonth = monthText
            form.birthDay = dayText
            fragment.nextField?.requestFocus()
        }
    }

    /**
     * Body run inside the synchronization guard. Kind 8 hands the Uploader helper an Iterable, and
     * every other kind hands it a HashMap.
     */
    override fun execute(): Any? {
        return when (kind) {
            8 -> Uploader.e(target as Uploader, payload as Iterable<*>)
            else -> {
                @Suppress("UNCHECKED_CAST")
                Uploader.h(target as Uploader, payload as HashMap<Any?, Any?>)
            }
        }
    }

    fun onProcessed(success: Boolean) {
        val queue = target as RetryQueue
        if (success) {
            // On success the head is removed and inProgress is cleared before processNext, so the
            // next entry is free to start.
            queue.pending.removeHead()
            queue.inProgress.set(false)
            queue.processNext()
            return
        }
        // On failure the head stays in pending. The processor is told about the entry in payload,
        // and a retry task is scheduled 30 seconds later.
        queue.processor.onFailed(payload as QueueEntry)
        val retry = QueueTask(queue, 1)
        queue.scheduler.schedule(retry, 30, TimeUnit.SECONDS)
    }

    fun onConfigurationResult(result: u0_2) {
        when (kind) {
            // Kind 4 builds two work requests from a t0_2 result; it ignores results of any other
            // type.
            4 -> {
                val analyticsClient = target as com.braintreepayments.api.core.a_2
                val analyticsEvent = payload as com.braintreepayments.api.core.k_2
                if (result is t0_2) {
                    val authorization = analyticsClient.h.b()
                    val analyticsJson = com.braintreepayments.api.core.a_2.b(analyticsEvent)
                    val writeDataBuilder = Data.Builder()
                    writeDataBuilder.putString("authorization", authorization)
                    writeDataBuilder.putString("analyticsJson", analyticsJson)
                    val sessionIdProvider = analyticsClient.e
                    writeDataBuilder.putString("sessionId", sessionIdProvider.a())
                    val writeInput = writeDataBuilder.build()
                    val writeRequestBuilder = OneTimeWorkRequest.Builder(AnalyticsWriteToDbWorker::class.java)
                    writeRequestBuilder.setInputData(writeInput)
                    val writeRequest = writeRequestBuilder.build()
                    val workManager = analyticsClient.c
                    // Using APPEND_OR_REPLACE under one fixed name chains successive writes behind
                    // each other.
                    workManager.enqueueUniqueWork("writeAnalyticsToDb", ExistingWorkPolicy.APPEND_OR_REPLACE, writeRequest)

                    val repository = analyticsClient.h
                    val uploadAuthorization = repository.b()
                    // A null integration throws after the write work is already enqueued, so that
                    // write can run without a matching upload.
                    val integration = repository.b
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property integrationType has not been initialized"
                        )
                    val sessionId = sessionIdProvider.a()
                    val uploadDataBuilder = Data.Builder()
                    uploadDataBuilder.putString("authorization", uploadAuthorization)
                    uploadDataBuilder.putString("configuration", result.a.json.toString())
                    uploadDataBuilder.putString("sessionId", sessionId)
                    uploadDataBuilder.putString("integration", integration.a)
                    val uploadInput = uploadDataBuilder.build()
                    val uploadRequestBuilder = OneTimeWorkRequest.Builder(AnalyticsUploadWorker::class.java)
                    // 30 seconds, which is 30000 ms.
                    val initialDelay = TimeUnit.SECONDS.toMillis(30L)
                    uploadRequestBuilder.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                    // Rejects a delay that would overflow when added to the current time. With
                    // 30000 ms this can only trigger when the clock is near Long.MAX_VALUE.
                    if (Long.MAX_VALUE - System.currentTimeMillis() <= initialDelay) {
                        throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
                    }
                    uploadRequestBuilder.setInputData(uploadInput)
                    val uploadRequest = uploadRequestBuilder.build()
                    val uploadWorkName = com.braze.jetpackcompose.contentcards.g_2.t("uploadAnalytics", sessionId)
                    // With KEEP, if unfinished work with the same name exists, that work is kept
                    // and this request is dropped.
                    workManager.enqueueUniqueWork(uploadWorkName, ExistingWorkPolicy.KEEP, uploadRequest)
                }
            }
            else -> {
                val callback = target as p0_2
                val client = payload as com.braintreepayments.api.core.z_2
                // Default kind: forwards either the configuration or the error to the callback. A
                // result of neither type produces no call.
                if (result is t0_2) {
                    callback.e(result.a, null)
                    val timing = result.b
                    // Timing is reported only when it is present.
                    if (timing != null) {
                        client.c("/v1/configuration", timing)
                    }
                } else if (result is com.braintreepayments.api.core.s0_2) {
                    callback.e(null, result.a)
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Delegates to the wrapper's static helper with the payload view and the view receiving
        // insets. Its return value is what the framework gets back.
        return DefaultInAppMessageViewWrapper.m(
            target as DefaultInAppMessageViewWrapper,
            payload as View,
            view,
            insets,
        )
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            12 -> {
                val callback = payload as CallbackAdapter?
                val googlePayManager = target as GooglePayManager
                try {
                    // Throws ApiException when the task failed with one. A null result counts as
                    // false.
                    val result = task.getResult(ApiException::class.java) as Boolean?
                    val isReady = result ?: false
                    googlePayManager.isReadyToPay = isReady
                    callback?.applyFlagAndRefresh(isReady)
                } catch (e: ApiException) {
                    callback?.applyFlagAndRefresh(false)
                }
            }
            else -> {
                val reviewManager = target as ReviewManager
                val fragment: Fragment = payload as ReviewPromptFragment
                // A failed task is dropped without a prompt; nothing is launched once the
                // fragment is no longer attached.
                if (task.isSuccessful) {
                    val reviewInfo = task.result as ReviewInfo
                    fragment.activity?.let { reviewManager.launchReviewFlow(it, reviewInfo) }
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // The location may be null. It is passed to the block unchanged, after the log line.
        val location = result as Location?
        val radarClient = target as io.radar.sdk.q0_2
        val block = payload as e1_2
        val logger = radarClient.b
        logger.a("Received current location", null)
        block.invoke(location)
    }

    /**
     * Either response or e may be null. Both go into the posted result, together with the address
     * taken from the parameters in target.
     */
    override fun searchCafesFinished(response: SearchCafesResponse?, e: TelnetoException?) {
        // BaseOmniFragment's address search posts its result the same way.
        EnforcerProvider.getInstance().post(CafeSearchResult((target as CafeSearchParameters).addressObject, response, e))
    }
}
