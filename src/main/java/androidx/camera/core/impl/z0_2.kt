/*
 * Dispatches one object to many unrelated callback roles, such as camera capture-session setup,
 * future resolvers, Adobe network-response handlers, preview transform updates, a PayPal vault
 * launch and a Braze view hand-off. Each interface method casts b, c and d to the types it
 * expects, so the meaning of those three fields depends on which method will be called. Only b()
 * and c() read the tag a, choosing a body per tag, while every other method ignores it. The
 * secondary constructors fix the tag and field layout for their role, so callers must pair a
 * constructor with the method that will later receive control.
 */
package androidx.camera.core.impl

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.InputConfiguration
import android.net.Uri
import android.os.Build
import android.util.Size
import android.view.Surface

import androidx.camera.view.PreviewView

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.target.TargetExtension
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.IInAppMessageViewWrapper
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.common.util.concurrent.ListenableFuture
import com.telneto.bread.ResultListener
import com.telneto.bread.com.telneto.bread.features.payment.PaymentViewModel as PayPalLauncher
import com.telneto.bread.com.telneto.bread.features.payment.PayPalVaultCallback
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.Customer
import com.telneto.bread.common.models.FavoriteCafe
import com.telneto.bread.common.models.FavoriteCafeContract
import com.telneto.bread.network.utils.getPayFastBillingAgreement
import com.telneto.bread.order.TaskCallback2
import app.cafe.order.CafeDetailFragment

import favorites.FavoriteCafeUseCase
import favorites.FavoriteCafeViewModel

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.Future

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback that runs one of several bodies, selected by [a], on the values held in [b], [c] and [d].
 */
class z0_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) : androidx.concurrent.futures.i_2<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    w6.p_2,
    c8.p_2,
    IWebViewClientStateListener,
    ResultListener,
    z.e2_2,
    d0.a_2,
    com.telneto.bread.CafesCallback,
    AdobeCallback<Any?> {

    /**
     * Tag 0: b() hands the completer a canceller built from the future, forwards the future's
     * outcome into the completer, and labels it with the surface list.
     */
    constructor(future: androidx.concurrent.futures.k_2<Any?>, executor: c0.p_2, surfaces: List<*>) :
        this(future, 0, executor, surfaces)

    /**
     * Tag 9: b() starts renderer initialisation with rendererConfig. The empty map stored in d is
     * not read by that branch.
     */
    constructor(renderer: i0.h_2, rendererConfig: z.a0_2) :
        this(renderer, 9, rendererConfig, Collections.EMPTY_MAP)

    /**
     * Tag 10 mirrors tag 9 for a j0.f_2 renderer. The empty map in d is likewise unread.
     */
    constructor(renderer: j0.f_2, rendererConfig: z.a0_2) :
        this(renderer, 10, rendererConfig, Collections.EMPTY_MAP)

    /**
     * Tag 2: b() launches block in a scope made from context, with start as the start mode.
     */
    constructor(context: CoroutineContext, start: kotlinx.coroutines.CoroutineStart, block: Function2<*, *, *>) :
        this(context, 2, start, block)

    /**
     * Tag 7 keeps the launcher, billing id and error callback for f(). The scope argument is not
     * stored.
     */
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        launcher: PayPalLauncher,
        billingId: String,
        onError: () -> Unit,
    ) : this(launcher, 7, billingId, onError)

    /**
     * Response callback: on a response, passes url and response.b to httpClient.c, then reports
     * response.a with no error. If that call throws JSONException, the callback gets null and the
     * exception instead. With both arguments null, responseCallback is not called at all.
     */
    override fun a(response: c8.j_2?, error: Exception?) {
        val httpClient: com.braintreepayments.api.core.z_2 = (b) as com.braintreepayments.api.core.z_2
        val url: String = (c) as String
        val responseCallback: c8.k_2 = (d) as c8.k_2
        if (response != null) {
            try {
                httpClient.c(url, response.b)
                responseCallback.a(response.a, null)
            } catch (e: JSONException) {
                responseCallback.a(null, e)
            }
        } else if (error != null) {
            responseCallback.a(null, error)
        }
    }

    /**
     * Opens a capture session once the deferred surfaces resolve; input is the resolved Surface
     * list, paired by position with session.h. The outcome depends on the state ordinal. Ordinal 2
     * opens the session. Ordinals 0, 1 and 4 give a future failed with IllegalStateException. Any
     * other ordinal, for example 3, gives one failed with CancellationException.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val session: t.l1_2 = (b) as t.l1_2
        val sessionConfig: t2_2 = (c) as t2_2
        val cameraDevice: CameraDevice = (d) as CameraDevice
        val surfaces: List<*> = input as List<*>
        // The whole check-and-open runs under session.a, so the state cannot change between
        // reading the ordinal and moving it to OPENING.
        synchronized(session.a) {
            val ordinal: Int = session.i.ordinal
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    // Clearing first leaves the surface map holding only this call's pairs. Entry
                    // index i links session.h[i] to surfaces[i], so both lists must share one
                    // order.
                    session.g.clear()
                    for (index: Int in surfaces.indices) {
                        session.g.put(session.h.get(index) as DeferrableSurface, surfaces[index] as Surface)
                    }
                    // Setting OPENING here means a second call made while this open is in flight
                    // no longer takes the ordinal-2 branch.
                    session.i = t.j1_2.OPENING
                    z.g1_2.c(3, "CaptureSession")
                    val stateCallback: t.k1_2 = session.c
                    val configCallbacks = sessionConfig.d
                    // The combined callback lets both the session's own state callback and the
                    // session config's callbacks receive the same session events.
                    val callbackList = Arrays.asList<t.g2_2>(stateCallback, t.k1_2(configCallbacks, 1))
                    val combinedCallback: t.k1_2 = t.k1_2(callbackList, 2)
                    s.b_2.c
                    val captureConfig: s0_2 = sessionConfig.g
                    val implOptions: w0_2 = captureConfig.b
                    val captureBuilder: q0_2 = q0_2(captureConfig)
                    var streamConfigs: Map<Any?, Any?> = HashMap<Any?, Any?>()
                    // On API 35 and later, with session.r set, output configurations are prebuilt
                    // in one map keyed by output config. Otherwise the map stays empty.
                    if (session.r && Build.VERSION.SDK_INT >= 35) {
                        streamConfigs = t.l1_2.c(t.l1_2.g(sessionConfig.a), session.g)
                    }
                    val outputConfigs: ArrayList<Any?> = ArrayList()
                    val physicalCameraId: String? = implOptions.e(s.b_2.h, null) as String?
                    for (outputConfig: p2_2 in sessionConfig.a as ArrayList<p2_2>) {
                        var outputConfiguration: u.i_2?
                        if (session.r && Build.VERSION.SDK_INT >= 35) {
                            outputConfiguration = streamConfigs.get(outputConfig) as u.i_2?
                        } else {
                            outputConfiguration = null
                        }
                        // Outputs missing from the prebuilt map, or every output when that path is
                        // off, are built one by one. Only these get a stream use case from
                        // session.l, looked up by outputConfig.f().
                        if (outputConfiguration == null) {
                            outputConfiguration = session.e(outputConfig, session.g, physicalCameraId)
                            if (session.l.containsKey(outputConfig.f())) {
                                val streamUseCase: Long = session.l.get(outputConfig.f()) as Long
                                outputConfiguration.a.g(streamUseCase)
                            }
                        }
                        outputConfigs.add(outputConfiguration)
                    }
                    val sessionOutputs = t.l1_2.f(outputConfigs)
                    val opener: t.k2_2 = session.d
                    // The opener's callback must be set before the session configuration that
                    // wraps the opener is created and opened.
                    opener.f = combinedCallback
                    val openerCallback: t.i2_2 = t.i2_2(opener)
                    val executor: c0.p_2 = opener.d
                    val sessionConfiguration: u.r_2 = u.r_2(sessionOutputs, executor, openerCallback)
                    // Reprocessable sessions also need the input configuration
                    if (sessionConfig.g.c == 5) {
                        val inputConfiguration: InputConfiguration? = sessionConfig.h
                        // The input configuration is attached only when the session config
                        // actually carries one.
                        if (inputConfiguration != null) {
                            val inputConfig: u.h_2 = u.h_2.a(inputConfiguration)
                            sessionConfiguration.a.d(inputConfig)
                        }
                    }
                    // Building the capture request can throw CameraAccessException, which is
                    // returned as a failed future rather than thrown out of apply. A null request
                    // leaves the configuration without one.
                    try {
                        val request: CaptureRequest? = t.r0_2.d(captureBuilder.d(), cameraDevice, session.q)
                        if (request != null) {
                            sessionConfiguration.a.h(request)
                        }
                    } catch (e: CameraAccessException) {
                        d0.i_2.a
                        return d0.m_2(e)
                    }
                    // The future returned by the opener becomes the result of this transform.
                    return session.d.p(cameraDevice, sessionConfiguration, session.h)
                }
                // Ordinal 4 skips this branch and falls through to the IllegalStateException
                // below.
                if (ordinal != 4) {
                    val message: String = "openCaptureSession() not execute in state: " + session.i
                    val error: CancellationException = CancellationException(message)
                    d0.i_2.a
                    return d0.m_2(error)
                }
            }
            val message: String = "openCaptureSession() should not be possible in state: " + session.i
            val error: IllegalStateException = IllegalStateException(message)
            d0.i_2.a
            return d0.m_2(error)
        }
    }

    /**
     * Resolver body: wires the completer to a source by tag, and its return value is the
     * completer's text label. Tags 9 and 10 start renderer initialisation. Every tag other than 0,
     * 2, 9 and 10 takes the capture-result branch.
     */
    override fun b(completer: androidx.concurrent.futures.h_2.a_2<Any?>): Any? {
        val third: Any? = d
        val second: Any? = c
        val first: Any? = b

        when (a) {
            0 -> {
                val future: androidx.concurrent.futures.k_2<Any?> = (first) as androidx.concurrent.futures.k_2<Any?>
                // The canceller wrapping the source future is registered with the completer on the
                // same executor that later forwards the future's result.
                val cancellation: a0.l_2 = a0.l_2(future, 7)
                val executor: c0.p_2 = (second) as c0.p_2
                completer.a(cancellation, executor)
                val forwarder: a1_2 = a1_2(completer)
                d0.i_2.a
                // The listener forwards the future's outcome into the completer through a1_2.
                future.addListener(d0.l_2(0, future, forwarder), executor)
                // The label is built from "surfaceList[", the surface list in d and "]".
                return android.support.v4.media.session.a_2.r("]", StringBuilder("surfaceList["), third as List<*>)
            }

            2 -> {
                val jobKey: kotlinx.coroutines.Job.Key = kotlinx.coroutines.Job.Key
                val context: CoroutineContext = (first) as CoroutineContext
                // The Job may be null when the context holds none. It is handed to the completer
                // with androidx.work.s_2 as the executor.
                val job: kotlinx.coroutines.Job? = context.get(jobKey) as kotlinx.coroutines.Job?
                completer.a(a0.l_2(job, 18), androidx.work.s_2.INSTANCE)
                val scope: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)
                val block: Function2<*, *, *> = (third) as Function2<*, *, *>
                val coroutine: androidx.work.a0_2 = androidx.work.a0_2(block, completer, null)
                // The coroutine wraps block together with the completer, and the launched Job is
                // returned as the label value.
                return scope.launch(start = (second) as kotlinx.coroutines.CoroutineStart, block = coroutine)
            }

            9 -> {
                val renderer: i0.h_2 = (first) as i0.h_2
                Collections.EMPTY_MAP
                val rendererConfig: z.a0_2 = (second) as z.a0_2
                // The completer travels inside the b_2 callback, so completing it is left to that
                // callback rather than to this branch.
                renderer.d(
                    androidx.camera.camera2.internal.compat.b_2(renderer, rendererConfig, completer),
                    androidx.compose.ui.platform.o_2(4),
                )
                return "Init GlRenderer"
            }

            10 -> {
                val renderer: j0.f_2 = (first) as j0.f_2
                Collections.EMPTY_MAP
                val rendererConfig: z.a0_2 = (second) as z.a0_2
                renderer.d(
                    androidx.camera.camera2.internal.compat.b_2(renderer, rendererConfig, completer),
                    androidx.compose.ui.platform.o_2(4),
                )
                return "Init GlRenderer"
            }

            else -> {
                val cameraInfo: f0_2 = (second) as f0_2
                val captureCallback: n0.c_2 = n0.c_2(completer, cameraInfo)
                (third as ArrayList<Any?>).add(captureCallback)
                cameraInfo.k(c0.a_2.a(), captureCallback)
                return "waitForCaptureResult"
            }
        }
    }

    /**
     * Handles a finished network connection for several Adobe extensions, chosen by tag. Tag 4 is
     * an audience hit, 8 a Target request, 16 an identity hit, and any other tag a download. Where
     * processingResult appears, f(true) goes with the discard or success paths and f(false) with
     * the retry path.
     */
    override fun c(connection: i.t_2?) {
        when (a) {

            4 -> {
                val hitProcessor: f6.d_2 = (b) as f6.d_2
                val hit: qa.f_2 = (c) as qa.f_2
                val processingResult: a0.x_2 = (d) as a0.x_2
                val event: Event = hit.b as Event
                var processed: Boolean = false
                val extension: f6.b_2 = hitProcessor.c as f6.b_2

                // A null connection still notifies the extension with null data, and the hit is
                // marked finished so it is not retried.
                if (connection == null) {
                    w6.n_2.d(
                        "Audience",
                        "AudienceHitProcessor",
                        "AAM could not process response connection because it was null, discarding hit.",
                    )
                    extension.w(null, event)
                    processingResult.f(true)
                } else {
                    // The result depends on the code. A code of 200 passes the body and gives
                    // true. A code outside w6.t_2.a discards the hit with true. A code inside it
                    // leaves processed false, so the hit is reported unfinished.
                    if (connection.D() == 200) {
                        extension.w(com.adobe.marketing.mobile.util.n_2.a(connection.C()), event)
                        processed = true
                    } else if (!w6.t_2.a.contains(connection.D())) {
                        w6.n_2.d(
                            "Audience",
                            "AudienceHitProcessor",
                            "Unrecoverable network error code (%d) while processing AAM requests, discarding hit.",
                            connection.D(),
                        )
                        extension.w(null, event)
                        processed = true
                    }
                    // The connection is closed before the result is reported, and only after the
                    // body has been read.
                    connection.z()
                    processingResult.f(processed)
                }
                return
            }

            8 -> {
                val requests: ArrayList<*> = (c) as ArrayList<*>
                val event: Event = (d) as Event
                val extension: TargetExtension = (b) as TargetExtension

                if (connection == null) {
                    w6.n_2.a(
                        "processTargetRequestResponse - (%s)",
                        "Unable to open connection",
                    )
                    // Without a connection, every request goes down the failure path through
                    // extension.r.
                    extension.r(event, requests)
                } else {
                    // The body and response code are both read before connection.z() closes the
                    // connection.
                    val responseJson: JSONObject? = d7.n_2.g(connection)
                    var mboxes: HashMap<String, JSONObject>? = null
                    val message: String?
                    if (responseJson == null) {
                        message = null
                    } else {
                        // A response without a "message" field yields null rather than an empty
                        // string.
                        message = responseJson.optString("message", null)
                    }
                    val responseCode: Int = connection.D()
                    connection.z()

                    if (responseJson == null) {
                        w6.n_2.a(
                            "processTargetRequestResponse - (%s)",
                            "Null response Json",
                        )
                        extension.r(event, requests)
                    } else {
                        // A non-empty message takes precedence over the response code. For
                        // example, code 200 with a message containing "Notification" calls
                        // state.a() and then still fails the requests.
                        val messageEmpty: Boolean = com.adobe.marketing.mobile.util.o_2.a(message)
                        var index: Int = 0
                        val state: d7.o_2 = extension.c
                        if (!messageEmpty) {
                            if (message!!.contains("Notification")) {
                                state.a()
                            }
                            w6.n_2.b(
                                "Target",
                                "TargetExtension",
                                "Errors returned in Target response: " + message,
                            )
                            extension.r(event, requests)
                        } else if (responseCode != 200) {
                            w6.n_2.b(
                                "Target",
                                "TargetExtension",
                                "processTargetRequestResponse - (%) Error (%s), Error code (%s)",
                                "Errors returned in Target response: ",
                                message,
                                responseCode,
                            )
                            extension.r(event, requests)
                        } else {
                            // On success the state is updated: the edge host becomes "" when the
                            // response lacks one, and the session parameters are forwarded with
                            // the event.
                            state.a()
                            state.i(false)
                            extension.u(d7.n_2.f(responseJson))
                            state.g(responseJson.optString("edgeHost", ""))

                            val sessionParameters = state.b()
                            extension.a.b(event, sessionParameters)

                            // Index the executed mboxes of the response by name
                            val executeArray: JSONArray? = d7.n_2.d("execute", responseJson)
                            if (executeArray != null) {
                                // Entries without a name are skipped. A later mbox with the same
                                // name replaces an earlier one.
                                mboxes = HashMap()
                                while (index < executeArray.length()) {
                                    val mbox: JSONObject? = executeArray.optJSONObject(index)
                                    if (mbox != null) {
                                        val name: String = mbox.optString("name", "")
                                        if (!com.adobe.marketing.mobile.util.o_2.a(name)) {
                                            mboxes.put(name, mbox)
                                        }
                                    }
                                    index++
                                }
                            }
                            val executedMboxes: Map<String, JSONObject>? = mboxes

                            // When d7.p_2.c is true for the executed map, including when there was
                            // no "execute" array, every request fails through extension.r.
                            if (d7.p_2.c(executedMboxes)) {
                                extension.r(event, requests)
                            } else {
                                // Keep only the allowed keys of each new mbox
                                if (!d7.p_2.c(executedMboxes)) {
                                    for (entry in executedMboxes!!.entries) {
                                        val key: String = entry.key
                                        val value: JSONObject? = entry.value
                                        // Only names not already in state.b are cached. Each
                                        // cached value is a copy with every field outside d7.o_2.k
                                        // removed. The loop iterates the original while removing
                                        // from the copy, and a value that cannot be re-parsed is
                                        // skipped.
                                        if (!com.adobe.marketing.mobile.util.o_2.a(key) && !state.b.containsKey(key)
                                            && value != null
                                        ) {
                                            val filtered: JSONObject =
                                                try {
                                                    JSONObject(value.toString())
                                                } catch (e: JSONException) {
                                                    continue
                                                }
                                            val keys: Iterator<String> = value.keys()
                                            while (keys.hasNext()) {
                                                val field: String = keys.next()
                                                if (!d7.o_2.k.contains(field)) {
                                                    filtered.remove(field)
                                                }
                                            }
                                            state.c.put(key, filtered)
                                        }
                                    }
                                }

                                for (request: d7.k_2 in requests as ArrayList<d7.k_2>) {
                                    // A request whose name is absent from the response gets only
                                    // its default content request.d, reported with request.c.
                                    if (!executedMboxes!!.containsKey(request.a)) {
                                        val defaultContent: String = request.d
                                        extension.i(request.c, null, null, null, defaultContent, event)
                                        continue
                                    }
                                    val mbox: JSONObject = executedMboxes.get(request.a) as JSONObject
                                    val content: String? = d7.n_2.a(mbox)
                                    val analyticsPayload = d7.n_2.e(mbox)
                                    val metricsPayload = d7.n_2.b(d7.n_2.c(mbox))
                                    val responseTokens = d7.n_2.b(mbox)
                                    if (!d7.p_2.c(responseTokens)) {
                                        // Response tokens are passed to extension.h only when
                                        // d7.p_2.c reports false for them.
                                        extension.h(d7.n_2.h(state.e(), d7.n_2.b(mbox)))
                                    }
                                    extension.i(
                                        if (com.adobe.marketing.mobile.util.o_2.a(content)) request.c else content,
                                        responseTokens,
                                        metricsPayload,
                                        analyticsPayload,
                                        request.d,
                                        event,
                                    )
                                }
                            }
                        }
                    }
                }
                return
            }

            16 -> {
                // The extension is reached through the g0.c_2 holder in b, while the event comes
                // from the hit in c.
                val extension: IdentityExtension = (b as g0.c_2).b as IdentityExtension
                val hit: f6.b_2 = (c) as f6.b_2
                val processingResult: a0.x_2 = (d) as a0.x_2
                val event: Event = hit.c as Event

                // A null connection is treated as final: the extension gets null and the hit is
                // marked finished without a retry.
                if (connection == null) {
                    w6.n_2.a(
                        "IdentityHitsDatabase.process : An unknown error occurred during the Identity network call, connection is null. Will not retry.",
                    )
                    extension.p(null, event)
                    processingResult.f(true)
                } else {
                    if (connection.D() == 200) {
                        // A 200 body that fails to parse as JSON reports false, so the same hit is
                        // retried rather than dropped.
                        try {
                            val body: String? = com.adobe.marketing.mobile.util.n_2.a(connection.C())
                            val identityResponse: p6.c_2 = g0.c_2.e(JSONObject(body))
                            w6.n_2.c(
                                "IdentityHitsDatabase.process : ECID Service response data was parsed successfully.",
                            )
                            extension.p(identityResponse, event)
                            processingResult.f(true)
                        } catch (e: JSONException) {
                            w6.n_2.a(
                                "IdentityHitsDatabase.process : An unknown exception occurred while trying to process the response from the ECID Service: (%s).",
                                e,
                            )
                            processingResult.f(false)
                        }
                    } else if (!p6.d_2.a.contains(connection.D())) {
                        w6.n_2.a(
                            "IdentityHitsDatabase.process : Discarding ECID Service request because of an un-recoverable network error with response code %d occurred while processing it.",
                            connection.D(),
                        )
                        extension.p(null, event)
                        processingResult.f(true)
                    } else {
                        w6.n_2.a(
                            "IdentityHitsDatabase.process : A recoverable network error occurred with response code %d while processing ECID Service requests.  Will retry in 30 seconds.",
                            connection.D(),
                        )
                        processingResult.f(false)
                    }
                    // The connection is closed on every non-null path, after the result has
                    // already been reported.
                    connection.z()
                }
                return
            }

            else -> {
                val downloader: f6.d_2 = (b) as f6.d_2
                // Handles a download. Code 200 yields the data, 304 yields NOT_MODIFIED, and any
                // other code or a null connection yields NO_DATA with no stream.
                downloader.b
                val result: t6.b_2
                if (connection == null) {
                    w6.n_2.c("Received null response.")
                    result = t6.b_2(null, t6.a_2.NO_DATA)
                } else {
                    val responseCode: Int = connection.D()
                    if (responseCode != 200) {
                        if (responseCode != 304) {
                            w6.n_2.c(
                                "Received download response: %s",
                                connection.D(),
                            )
                            result = t6.b_2(null, t6.a_2.NO_DATA)
                        } else {
                            result = t6.b_2(null, t6.a_2.NOT_MODIFIED)
                        }
                    } else {
                        val stream: InputStream? = connection.C()
                        val headers: HashMap<String, String> = HashMap()
                        val urlConnection: URLConnection = connection.b as HttpURLConnection
                        // Last-Modified is parsed as a GMT date. When it is missing or unparsable,
                        // the stored value is "0", which is the millisecond value of Date(0L).
                        val lastModified: String? = urlConnection.getHeaderField("Last-Modified")
                        val timeZone: TimeZone = TimeZone.getTimeZone("GMT")
                        Locale.US
                        val date: Date? = com.adobe.marketing.mobile.util.p_2.d(lastModified, timeZone)
                        headers.put(
                            "Last-Modified",
                            if (date == null) Date(0L).time.toString() else date.time.toString(),
                        )
                        val eTag: String? = urlConnection.getHeaderField("ETag")
                        // A missing ETag is stored as an empty string, so both header keys are
                        // always present for downloader.k.
                        headers.put("ETag", eTag ?: "")
                        // downloader.k reads the stream here, before the connection is closed
                        // below.
                        result = downloader.k((c) as String, stream, headers)
                    }
                }
                if (connection != null) {
                    connection.z()
                }
                (d as f6.l_2).call(result)
                return
            }
        }
    }

    /**
     * The incoming value is ignored. Under service.b, the method stores the pending state, runs
     * service.a.a(), reports true to the callback and then clears service.d. Because the callback
     * runs while the lock is held, it must not wait on another thread that needs service.b.
     */
    override fun call(value: Any?) {
        val service: u6.i_2 = (b) as u6.i_2
        val pendingState: u6.h_2 = (c) as u6.h_2
        val callback: AdobeCallback<Any?> = (d) as AdobeCallback<Any?>

        synchronized(service.b) {
            service.c = pendingState
            service.a.a()
            callback.call(true)
            service.d = null
        }
    }

    /**
     * Copies new transformation info and the surface resolution into the PreviewView's transform,
     * then calls previewView.a() to apply them. The flag stored in transform.f is true when
     * p().e() returns 0. previewView.e ends false only when info.c is not -1 and the
     * implementation is missing or not an n0.s_2. For example, info.c of 90 with a null
     * implementation gives false, while info.c of -1 gives true.
     */
    override fun d(info: z.k_2) {
        val holder: g0.c_2 = (b) as g0.c_2
        Objects.toString(info)
        z.g1_2.c(3, "PreviewView")
        val isFrontCamera: Boolean = (c as h0_2).p().e() == 0
        val previewView: PreviewView = holder.b as PreviewView
        val resolution: Size = (d as z.f2_2).b
        val transform: n0.f_2 = previewView.d
        Objects.toString(info)
        Objects.toString(resolution)
        z.g1_2.c(3, "PreviewTransform")
        transform.b = info.a
        transform.c = info.b
        transform.e = info.c
        val targetRotation: Int = transform.e
        transform.a = resolution
        transform.f = isFrontCamera
        transform.g = info.d
        transform.d = info.e
        if (targetRotation != -1) {
            val implementation: n0.l_2? = previewView.b
            if (implementation == null || implementation !is n0.s_2) {
                previewView.e = false
            } else {
                previewView.e = true
            }
        } else {
            previewView.e = true
        }
        previewView.a()
    }

    /**
     * Critical-section body: delegates to DefaultScheduler.a with the scheduler, transport context
     * and event held in b, c and d, and returns its result.
     */
    override fun execute(): Any? {
        val transportContext: TransportContext = (c) as TransportContext
        return DefaultScheduler.a((b) as DefaultScheduler, transportContext, (d) as EventInternal)
    }

    /**
     * Stores the first cafe of the list as a favourite and then refreshes favourites. Each call
     * builds a fresh view model over the fragment's primary DAO. A null or empty list, or a null
     * first element, stores nothing, but the refresh still runs.
     */
    fun e(list: List<*>?) {
        val fragment = (b as TaskCallback2).target as CafeDetailFragment
        val viewModel = FavoriteCafeViewModel(FavoriteCafeUseCase(fragment.daoPairRepository.primaryDao))
        val contract: FavoriteCafeContract = (d) as FavoriteCafeContract
        if (list != null && !list.isEmpty()) {
            val favoriteCafeUseCase = viewModel.favoriteCafeUseCase
            val cafe: Cafe? = list.get(0) as Cafe?
            if (cafe != null) {
                val favoriteCafe: FavoriteCafe = FavoriteCafe()
                favoriteCafe.setBillingId(c as String)
                favoriteCafe.setCafe(cafe)
                favoriteCafe.setDefaultFavorite(contract.isDefault)
                favoriteCafe.setCafeNickName(contract.description)
                favoriteCafeUseCase.dao.get().create(favoriteCafe)
            }
        }
        contract.cafeId
        viewModel.refreshFavorites()
    }

    /**
     * Only an a8.h_2 result starts the PayPal vault flow. Any other result invokes the error
     * callback held in d. The flow stores the device data, creates a client for the billing id,
     * and builds a request carrying the billing-agreement description and an empty scope list.
     */
    fun f(result: a8.i_2) {
        if (result is a8.h_2) {
            val launcher: PayPalLauncher = b as PayPalLauncher
            launcher.deviceData = result.a
            val uri: Uri = Uri.parse("https://app.example/android/accept_paypal")

            val billingId: String = c as String
            val context: Context = launcher.context

            launcher.client = b8.r_2(context, billingId, uri)

            val billingAgreementDescription: String? = launcher.globalConfig.getPayFastBillingAgreement()

            val scopes: List<Nothing> = emptyList()

            val request: b8.j1_2 = b8.j1_2(
                true,
                false,
                null,
                null,
                false,
                null,
                billingAgreementDescription,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                scopes,
            )

            // Prefer the signed-in account's e-mail, else the stored customer's
            var email: String? = launcher.authManager.session.getEmail()
            // The e-mail falls back from the signed-in session to the stored customer, and stays
            // null when neither has one.
            if (email == null) {
                val customer: Customer? = contactinfo.ContactInfoSource.customer
                if (customer != null) {
                    email = customer.email
                } else {
                    email = null
                }
            }
            request.p = email
            val client: b8.r_2 = launcher.client
            val callback: PayPalVaultCallback = PayPalVaultCallback(launcher)
            client.g = true
            // The "paypal:tokenize:started" analytics event is sent before tokenisation is handed
            // to the client.
            val analyticsParams: com.braintreepayments.api.core.p_2 = client.d()
            val braintreeClient: com.braintreepayments.api.core.z_2 = client.a
            braintreeClient.b(analyticsParams, "paypal:tokenize:started")
            braintreeClient.a(b8.p_2(client, callback, context, request))
            return
        }
        (d as () -> Unit).invoke()
    }

    /**
     * Forwards the view wrapper in b, the manager in c and the activity in d to
     * BrazeInAppMessageManager.q.
     */
    fun g() {
        val manager: BrazeInAppMessageManager = c as BrazeInAppMessageManager
        val activity: Activity = (d) as Activity
        BrazeInAppMessageManager.q(b as IInAppMessageViewWrapper, manager, activity)
    }

    /**
     * Detaches the stream observer held in c from the PreviewView. The loop clears the shared
     * reference only while it still holds this observer, and only then does the observer get IDLE.
     * It exits without clearing once another observer has replaced it. Either way, the observer's
     * pending future is cancelled without interruption and the observer is removed from the h0_2
     * source in d.
     */
    fun h() {
        val streamState = ((b as g0.c_2).b as PreviewView).g
        var observer: n0.d_2
        // Clear the active observer unless another one has replaced it
        do {
            observer = c as n0.d_2
            if (streamState.compareAndSet(observer, null)) {
                observer.a(n0.k_2.IDLE)
                break
            }
        } while (streamState.get() === observer)
        val pendingFuture: Future<*>? = observer.e
        if (pendingFuture != null) {
            pendingFuture.cancel(false)
            observer.e = null
        }
        (d as h0_2).f().a(observer)
    }
}
