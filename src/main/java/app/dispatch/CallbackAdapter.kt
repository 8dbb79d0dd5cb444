/*
 * Adapts many single-method callback interfaces onto one object that holds a captured receiver and
 * an integer selector. Each override casts target to the type it expects and then either forwards
 * to a helper or does a short piece of work itself. Methods that serve two or more uses branch on
 * kind to pick both the cast and the helper. A cast succeeds only if the constructor paired target
 * with a kind that matches the interface the instance is registered under; a mismatched pair fails
 * with ClassCastException when the callback fires. No state is kept besides the two constructor
 * fields, and no method depends on another having been called first.
 */
package app.dispatch

import accessibility.ViewActionArguments
import accessibility.ViewActionCommand
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.view.View

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.j1_2
import androidx.camera.core.impl.k1_2
import androidx.core.view.WindowInsetsCompat

import arch.Mapper
import b8.TokenizeCallback as ResultCallback
import callbacks.ResultParser
import com.adobe.marketing.mobile.AdobeCallback
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.braintreepayments.api.core.i1_2
import com.braintreepayments.api.core.l1_2
import com.braintreepayments.api.core.p0_2
import com.braintreepayments.api.core.x0_2
import com.braintreepayments.api.core.y0_2
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel3
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity

import com.google.common.util.concurrent.AsyncFunction
import graphics.EdgeInsets
import layout.Direction
import app.navigation.NavigatorHolder as RouterProvider
import reflection.ReflectionStrings
import app.availability.ActivityClassProvider as SubscriptionRouter
import windowinsets.InsetsListenerGroup
import windowinsets.WindowInsetsTracker

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CountDownLatch

import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.launch

/**
 * One callback object for many callback interfaces; [kind] selects the behaviour and
 * [target] is the captured receiver the callback works on.
 */
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : j1_2, AsyncFunction<Any?, Any?>, Mapper, androidx.compose.foundation.layout.o_2, androidx.concurrent.futures.i_2<Any>, androidx.core.view.y_2, p0_2, SynchronizationGuard.CriticalSection<Any>, ViewActionCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any>, Continuation<Any, Any>, Transformer<Any, Any>, com.nimbusds.jose.shaded.gson.internal.ObjectConstructor<Any?>, DeepLinkListener, AdobeCallback<Any>, OnSuccessListener<Any>, com.telneto.bread.common.views.survey.SurveyItemSelectListener {
    /**
     * Reads the latest image from the reader and hands it to the capture processor. If the reader
     * yields null, the request in flight is failed with error code 2 and no cause. If the read
     * throws IllegalStateException, the same failure is sent with that exception as the cause.
     * When no request is in flight, both failure paths do nothing.
     */
    override fun c(imageReader: k1_2) {
        val holder = target as ImageCaptureProcessor
        try {
            val image = imageReader.b()
            if (image != null) {
                holder.onImageAvailable(image); return
            }
            val request = holder.currentRequest
            if (request != null) {
                val requestId = request.requestId; val e1 = ImageCaptureException(2, "Failed to acquire latest image", null); holder.sendCaptureFailure(CaptureFailure(requestId, e1))
            }
        } catch (e1: IllegalStateException) {
            val request = holder.currentRequest
            if (request != null) {
                val e3 = ImageCaptureException(2, "Failed to acquire latest image", e1); holder.sendCaptureFailure(CaptureFailure(request.requestId, e3))
            }
        }
    }

    /**
     * Kind 19 forwards the task to the session coordinator's helper. Every other kind treats
     * target as a CountDownLatch and passes the latch and task to Utils.b, returning whatever that
     * helper returns.
     */
    override fun then(task: Task<Any>): Any? = when (kind) {
        19 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        else -> Utils.b(target as CountDownLatch, task)
    }

    /**
     * Forwards the successful task result unchanged to the wrapped function object. A null result
     * is passed through as well.
     */
    override fun onSuccess(result: Any?) {
        val b = target as com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1
        b.invoke(result)
    }

    /**
     * Kind 15 draws through the maskable layout's helper; any other kind draws through the
     * navigation view's helper. Both receive the same canvas.
     */
    override fun run(canvas: Canvas) {
        if (kind == 15) {
            MaskableFrameLayout.b(
                target as MaskableFrameLayout,
                canvas
            )
        } else {
            NavigationView.a(
                target as NavigationView,
                canvas
            )
        }
    }

    /**
     * Treats the value as a URL string and navigates to a subscriptions screen. A non-String value
     * fails the cast before any branch runs.
     */
    override fun call(value: Any?) {
        val url = value as String
        when (kind) {
            // Kind 26 opens the registration activity chosen by the view model's web-flow setting.
            // Its extras are built from the URL alone.
            26 -> {
                val viewModel = target as com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksViewModel
                val navigationManager = viewModel.navigationManager
                val router = RouterProvider.getNavigator()
                val useWebFlow = viewModel.useWebFlow
                // The global navigator must also implement the activity-provider interface,
                // otherwise this cast throws.
                val destination = (router as SubscriptionRouter).getSubscriptionRegistrationActivity(useWebFlow)
                val extras = SubscriptionsWebActivity.Companion.buildExtrasForUrl(url)
                navigationManager.navigate(NavigationData(destination = destination, extras = extras))
            }

            else -> {
                // Other kinds open the management activity instead. The navigation data carries
                // the URL plus an unsubscribed=true parameter, together with a fixed flags value.
                val viewModel = target as com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationViewModel
                val navigationManager = viewModel.navigationChannel
                val router = RouterProvider.getNavigator()
                val useWebFlow = viewModel.useWebFlow
                val destination = (router as SubscriptionRouter).getSubscriptionManagementActivity(useWebFlow)
                val navKey = 335544320
                val params = mutableMapOf<String, Any>("unsubscribed" to true)
                val extras = SubscriptionsWebActivity.Companion.buildExtras(url, params)
                navigationManager.navigate(NavigationData(destination = destination, flags = navKey, extras = extras))
            }
        }
    }

    /**
     * Kind 17 hands the provider to the native-component proxy. Other kinds cast target to a
     * remote-config listener and pass it to the remote-config proxy's helper.
     */
    override fun handle(provider: Provider<Any>) {
        if (kind == 17) CrashlyticsNativeComponentDeferredProxy.b(
            target as CrashlyticsNativeComponentDeferredProxy,
            provider
        )
        else RemoteConfigDeferredProxy.a(
            target as CrashlyticsRemoteConfigListener,
            provider
        )
    }

    /**
     * Delegates to target with a fixed start of 0 and the given size. Kind 3 calls the
     * two-argument form and ignores direction; other kinds call the three-argument form and pass
     * direction through.
     */
    override fun d(size: Int, direction: Direction?): Int {
        val alignment = target
        return when (kind) {
            3 -> {
                (alignment as androidx.compose.ui.l_2).a(0, size)
            }
            else -> {
                (alignment as androidx.compose.ui.k_2).a(0, size, direction)
            }
        }
    }

    /**
     * Once a configuration result arrives, builds one crash analytics event and posts it. A null
     * result returns early without posting anything.
     */
    override fun e(result: com.braintreepayments.api.core.l0_2, e1: Exception?) {
        val holder = target as com.braintreepayments.api.core.z_2
        val requestState: l1_2 = holder.c
        val context: Context = requestState.a()
        val integrationType: i1_2 = requestState.b
        val configuration: com.braintreepayments.api.core.l0_2? = result
        val analyticsClient: com.braintreepayments.api.core.a_2 = holder.d
        // Context and integration type are already read before this check, so a null configuration
        // still reads the holder's state.
        if (configuration == null) {
            return
        }
        // The authorization string from the analytics client is combined with the context, the
        // configuration and the integration type to build the crash payload.
        val authorization: String = analyticsClient.e.a()
        val crashPayload: y0_2 = x0_2.a(context, result, authorization, integrationType)
        val createdAt = System.currentTimeMillis()
        // A crash event stamped with the current time is turned into a session id string. That id
        // becomes the only entry in the events list, with an empty second field and 0L.
        val sessionId: String = com.braintreepayments.api.core.a_2.b(
            com.braintreepayments.api.core.k_2("crash", createdAt, null, null, false, null, null, null, null, null)
        )
        val events = listOf(com.braintreepayments.api.core.l_2(sessionId, "", 0L))
        // Building the metadata and posting it share one try block. A JSONException from either
        // step abandons the event and reports nothing to the caller.
        try {
            val eventsMetadata = analyticsClient.a(configuration, events, crashPayload)
            val httpClient = analyticsClient.a_7
            val jsonBody = eventsMetadata.toString()
            httpClient.b("https://api-m.paypal.com/v1/tracking/batch/events", jsonBody, null, configuration, emptyMap(), null)
        } catch (e: JSONException) {
            // the crash event is dropped when it cannot be serialized
        }
    }

    /**
     * Starts the deep-link parsing activity only when the link value is non-null and non-empty.
     * The value is read again for the intent data and parsed as a Uri, so data is left null if
     * that second read returns null.
     */
    override fun onDeepLinking(result: DeepLinkResult) {
        val context = target as TelnetoApp
        val deepLinkValue = result.getDeepLink().deepLinkValue
        if (deepLinkValue != null && deepLinkValue.length != 0) {
            val intent: Intent = Intent(context, ParseDeepLinkActivity::class.java)
            intent.flags = 268435456
            val value: String? = result.getDeepLink().getDeepLinkValue()
            intent.data = if (value != null) Uri.parse(value) else null
            context.startActivity(intent)
        }
    }

    /**
     * Combines the same two inset type groups twice: once for the visible insets and once for the
     * insets that ignore visibility. The tracker's stored pair is replaced only when either value
     * differs from what it holds, so a repeated identical dispatch changes nothing. The incoming
     * insets are always returned unchanged.
     */
    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        val owner = target as WindowInsetsTracker
        val impl = insets.a
        val visibleInsets = EdgeInsets.combine(impl.g(519), impl.g(64))
        val ignoringVisibilityInsets = EdgeInsets.combine(impl.h(519), impl.h(64))
        if (visibleInsets != owner.currentInsets || ignoringVisibilityInsets != owner.ignoringVisibilityInsets) {
            owner.currentInsets = visibleInsets
            owner.ignoringVisibilityInsets = ignoringVisibilityInsets

            val groups = owner.groups
            for (i in groups.size - 1 downTo 0) {
                val listeners = (groups[i] as InsetsListenerGroup).listeners
                val last = listeners.size - 1
                if (last >= 0) {
                    throw com.braze.jetpackcompose.contentcards.g_2.l(last, listeners)
                }
            }
        }
        return insets
    }

    /**
     * Kind 2 applies the wrapped function to the value. Other kinds require a SessionEvent and
     * pass it, together with the logger, to the logger's helper.
     */
    override fun apply_2(value: Any?): Any? = when (kind) {
        2 -> (target as Function1<Any?, Any>).invoke(value)
        else -> EventGDTLogger.a(target as EventGDTLogger, value as SessionEvent)
    }

    /**
     * Creates an instance with no arguments. Kind 22 allocates the class through the internal
     * helper and wraps any failure in a RuntimeException whose message names the type. Other kinds
     * call the no-argument constructor held in target.
     */
    override fun construct(): Any? {
        val source = target
        return when (kind) {
            22 -> {
                val type = source as Class<*>
                try {
                    com.nimbusds.jose.shaded.gson.internal.x_2.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        androidx.compose.material.j0_2.m(
                            "Unable to create instance of ",
                            type,
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."
                        ),
                        e
                    )
                }
            }

            else -> {
                val constructor = source as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    // The message names the constructor through ReflectionStrings, so the failing
                    // signature appears in the error.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionStrings.constructorToString(
                            constructor
                        ) + "' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // Uses the constructor's own exception as the cause, so the reflection wrapper
                    // is dropped from the chain.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionStrings.constructorToString(
                            constructor
                        ) + "' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * The wrapped function produces the future directly, so its result is returned as-is with no
     * further chaining.
     */
    override fun apply(value: Any?): ListenableFuture<Any?> {
        return (target as Function1<Any?, ListenableFuture<Any?>>).invoke(value)
    }

    /**
     * Stores the selected index only when survey data is loaded. A selection made before the data
     * arrives is dropped.
     */
    override fun onItemSelected(value: Int) {
        val viewModel = target as com.telneto.bread.common.views.survey.SurveyViewModel
        val response = viewModel.surveyData
        if (response != null) {
            viewModel.selectedIndex = value
        }
    }

    /**
     * Registers a handler, built from the completer and the deferred, to run when the deferred
     * completes. The returned string is a fixed tag and does not depend on the result.
     */
    override fun b(completer: androidx.concurrent.futures.h_2.a_2<Any>): Any {
        val receiver = target as kotlinx.coroutines.Deferred<Any?>
        receiver.invokeOnCompletion(androidx.privacysandbox.ads.adservices.java.internal.a_2(completer, receiver))
        return "Deferred.asListenableFuture"
    }

    /**
     * Runs the chosen step as a critical section. Kind 10 cleans up the event store, 11 loads
     * client metrics, 12 runs the uploader's helper, and any other kind runs the work
     * initializer's helper. Each branch returns that call's result.
     */
    override fun execute(): Any? = when (kind) {
        10 -> (target as EventStore).cleanUp()
        11 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        12 -> Uploader.c(target as Uploader)
        else -> WorkInitializer.a(target as WorkInitializer)
    }

    /**
     * Forwards the accessibility action, with its view and arguments, to the drag handle's helper.
     * Its Boolean result is returned unchanged.
     */
    override fun perform(view: View, arguments: ViewActionArguments?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view, arguments)
    }

    /**
     * Calls the callback exactly once. It passes the parsed result with a null error when JSON is
     * present and parses, null with the JSONException when parsing fails, or null with the
     * incoming error when no JSON arrived; that error may itself be null.
     */
    fun completeWithJson(json: JSONObject?, error: Exception?) {
        val callback = target as ResultCallback
        if (json != null) {
            try {
                callback.onResult(ResultParser.parse(json), null)
            } catch (e: JSONException) {
                callback.onResult(null, e)
            }
        } else {
            callback.onResult(null, error)
        }
    }


    /**
     * Records the flag on the checkout view model, then launches a coroutine in the view model's
     * scope that loads payment methods with the navigator, repository and payment manager. The
     * flag is written on the calling thread before that launch.
     */
    fun applyFlagAndRefresh(flag: Boolean) {
        val viewModel = target as CheckoutViewModel3

        viewModel.initialized = flag

        val checkoutRepository = viewModel.repository
        val paymentsModel = viewModel.paymentManager

        viewModel.viewModelScope.launch(
            block = com.telneto.bread.com.telneto.bread.features.checkout.PaymentMethodsLoadLambda(
                viewModel.navigator,
                checkoutRepository,
                paymentsModel,
                null
            )
        )
    }

}
