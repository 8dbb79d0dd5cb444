/*
 * Implements several unrelated callback interfaces in one class, where each override casts the
 * five captured values b..f to the types that path expects and ignores the rest. The same field
 * therefore means different things per path, so whoever constructs an instance must place its
 * arguments in the slots the invoked override reads. The PayPal path turns a redirect response
 * into launch parameters or an error. The AdobeCallback path branches on a: 2 sends a page-view
 * track event, and any other value sends a Target display notification and parses the response
 * with Gson. The other overrides schedule a task, forward a request or error, or hand search
 * results to BaseOmniFragment.
 */
package androidx.work

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Target
import com.braintreepayments.api.core.BraintreeException
import com.google.gson.Gson
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.CafesCallback
import com.telneto.bread.SearchCafesListener as SearchCafesCallback
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.network.models.CafesModel

import analytics2.AnalyticsTracker
import analytics2.ScreenTrackingOverrides as PageInfo
import analytics2.ScreenSource
import devicedata.DeviceDataCollector
import devicedata.DeviceDataRequest
import services.ServicesLogger as SdkLog
import networking.ResponseCallback
import paypal.PayPalFlowClient
import paypal.PayPalFlowRequest
import paypal.PayPalLaunchCallback
import paypal.PayPalLaunchParams
import paypal.PayPalRedirectResource
import paypal.PayPalTokenHolder
import com.adobe.marketing.mobile.TargetParameters as TargetParams

import org.json.JSONException

// One class serves several callbacks: b..f hold the captured values and a selects the AdobeCallback variant.
class n0_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int,
) : androidx.concurrent.futures.i_2<Any?>, ResponseCallback, AdobeCallback<Any?>,
    com.braintreepayments.api.core.p0_2, SearchCafesCallback {

    /**
     * Takes the String as its second argument but stores it in d, with the third argument going to
     * c. For example, n0_2(x, "s", y, p, q, 1) gives b=x, c=y, d="s".
     */
    constructor(b: Any?, d: String, c: Any?, e: Any?, f: Any?, a: Int) : this(b, c, d, e, f, a)

    /**
     * Each early exit first reports through the PayPalLaunchCallback. A success hands over launch
     * params built from the parsed resource, the extracted token, a metadata id and the resolved
     * return scheme.
     */
    override fun onResult(response: String?, error: Exception?) {
        val callback = b as PayPalLaunchCallback
        val client = c as PayPalFlowClient
        val payPalRequest = d as PayPalFlowRequest
        val context = e as Context
        val configuration = f as com.braintreepayments.api.core.l0_2

        // A missing response passes the incoming error through unchanged, and no client state is
        // touched.
        if (response == null) {
            callback.onResult(null, error)
            return
        }

        val resource: PayPalRedirectResource
        val uri: Uri

        val appSwitchHolder = client.appSwitchHolder

        // Use try-catch for JSON parsing
        try {
            // Any parse failure here stops before anything is written to the client's holders.
            resource = PayPalRedirectResource.fromJson(response)
            uri = Uri.parse(resource.redirectUrl)
        } catch (jsonError: JSONException) {
            callback.onResult(null, jsonError)
            return
        }

        val dataCollector: DeviceDataCollector = client.deviceDataCollector
        try {
            // The app switch flow is written to the holder state before the later steps run, so it
            // stays set even if a later step reports an error.
            val appSwitchFlow = resource.appSwitchFlow
            (appSwitchHolder.state as com.braintreepayments.api.core.t_2).a_7 = appSwitchFlow

            // ba_token is preferred over token. For "...?token=EC-1" the token is "EC-1", and with
            // neither present it is null.
            val token = uri.getQueryParameter("ba_token")
                ?: uri.getQueryParameter("token")

            (client.tokenHolder.state as PayPalTokenHolder).token = token

            // Device data is collected only when the request carries no metadata id of its own.
            var metadataId = payPalRequest.metadataId
            if (metadataId == null) {
                val dataRequest = DeviceDataRequest(payPalRequest.dataCollectionOption)
                dataRequest.installationId = dataCollector.getInstallationId(context)
                // At most the first 32 characters of the token
                dataRequest.correlationId = token?.let {
                    // Keeps at most 32 characters. A 40-character token yields its first 32, and a
                    // 10-character token is used whole.
                    if (it.length > 32) it.substring(0, 32) else it.substring(0, it.length)
                }

                metadataId = dataCollector.metadataCollector.collect(context, configuration, dataRequest)
            }

            // Only the a1_2 and z0_2 results yield a scheme. A b1_2 result reports its a value as
            // the error and stops.
            val returnUrl = client.returnUrlProvider.resolve()
            val scheme = when (returnUrl) {
                is com.braintreepayments.api.core.z0_2 -> returnUrl.a.toString()
                is com.braintreepayments.api.core.a1_2 -> returnUrl.a
                is com.braintreepayments.api.core.b1_2 -> {
                    callback.onResult(null, returnUrl.a)
                    return
                }
                else -> throw NoWhenBranchMatchedException()
            }

            val launchParams = PayPalLaunchParams(payPalRequest, metadataId, token, "$scheme://onetouch/v1/success")

            // The modified switch URL is used only when app switch is requested and the PayPal app
            // is installed. Otherwise the plain redirect URI is used.
            if (payPalRequest.appSwitchEnabled) {
                val packageManager = context.packageManager
                val hasPayPal = try {
                    // getApplicationInfo throws NameNotFoundException when the package is absent,
                    // which marks the app as missing.
                    packageManager.getApplicationInfo("com.paypal.android.p2pmobile", 0)
                    true
                } catch (notFound: PackageManager.NameNotFoundException) {
                    false
                }

                if (hasPayPal) {
                    // With the app present, a null or empty token is an error rather than a
                    // fallback to the plain URI.
                    if (token.isNullOrEmpty()) {
                        callback.onResult(null, BraintreeException("Missing Token for PayPal App Switch."))
                        return
                    } else {
                        // Two parameters are added to the original redirect URI: source and
                        // switch_initiated_time, which holds milliseconds since the epoch.
                        val switchUri = uri.buildUpon()
                            .appendQueryParameter("source", "braintree_sdk")
                            .appendQueryParameter("switch_initiated_time", System.currentTimeMillis().toString())
                            .build()
                        launchParams.launchUrl = switchUri.toString()
                    }
                } else {
                    launchParams.launchUrl = uri.toString()
                }
            } else {
                launchParams.launchUrl = uri.toString()
            }

            callback.onResult(launchParams, null)

        } catch (jsonError: JSONException) {
            // A JSONException raised after the initial parse is reported the same way as a parse
            // failure.
            callback.onResult(null, jsonError)
        }
    }

    /**
     * Matches the layout that o0_2.a uses: executor in b, tracer in c, label in d, block in e and
     * state in f. The completer is given to the task instead of a value being returned.
     */
    override fun b(completer: androidx.concurrent.futures.h_2.a_2<Any?>): Any? {
        val block = e as () -> Any?
        val state = f as androidx.lifecycle.a1_2
        val tracer = c as f_2
        val label = d as String

        val task = androidx.compose.foundation.text.w_2(tracer, label, block, state, completer)
        (b as androidx.room.q0_2).execute(task)

        return Unit
    }

    /**
     * The value it is a visitor id when a is 2, and a response string otherwise.
     */
    override fun call(it: Any?) {
        when (a) {
            2 -> {
                val visitorId = it as String?
                val tracker = b as AnalyticsTracker
                val screenSource = e as ScreenSource
                val dataSharing = f as String
                // The pair from screenSections keyed by d supplies the fallback page name (first)
                // and section (second) when pageInfo lacks them.
                val pagePair = tracker.screenSections[d as String] as Pair<*, *>?
                val pageInfo = c as PageInfo?

                val pageName = pageInfo?.screenName ?: pagePair?.first as String?
                val findingSource = if (screenSource is ScreenSource.Defined) screenSource.name else null

                // Without a page name nothing is sent, and the logged-in flag is not updated
                // either.
                if (pageName != null) {
                    val pageNameEntry = "cd.appPageName" to pageName
                    val pageLevelEntry = "cd.appPageLevel1" to (pageInfo?.screenSection ?: pagePair?.second as String?)

                    val userSession = tracker.accountInformationStore
                    // A user counts as logged in whenever getAccount returns non-null.
                    val loggedIn = userSession.getAccount() != null

                    userSession.crashlytics.setBool("USER_LOGGED_IN", loggedIn)

                    // The status is "Logged In" or "Guest". A missing customer id becomes "" and
                    // is then dropped by the blank filter.
                    val loggedInEntry = "cd.appUserLoggedInStatus" to (if (loggedIn) "Logged In" else "Guest")
                    val customerId = userSession.customerId

                    // Only entries with non-blank values are sent
                    val mapOfData = mapOf(
                        pageNameEntry,
                        pageLevelEntry,
                        loggedInEntry,
                        "cd.appUserTelnetoId" to (customerId ?: ""),
                        "cd.appPlatform" to "Northwind Android App",
                        "cd.appPageView" to "1",
                        "cd.appMarketingCloudVisitorID" to visitorId,
                        "cd.appUserSessionTimeparting" to DateFormatter().getAnalyticsDate(),
                        "cd.appAllowDataShare" to dataSharing,
                        "cd.appPageFindingSource" to findingSource
                    ).filterValues { !it.isNullOrBlank() }

                    // Because the extra data sits on the right of +, its values win on key
                    // clashes. For example, an extra "cd.appPageView" to "0" replaces "1".
                    val extraData = pageInfo?.additionalContextData ?: emptyMap()
                    val mapOfParams = mapOfData + extraData
                    val coreState = MobileCore.a

                    val eventData = HashMap<String, Any?>()
                    // The state entry is the page name, and contextdata is the merged map.
                    eventData["state"] = pageName
                    eventData["contextdata"] = mapOfParams

                    val builder = Event.Builder(
                        "Analytics Track",
                        "com.adobe.eventType.generic.track",
                        "com.adobe.eventSource.requestContent"
                    )
                    builder.d(eventData)
                    MobileCore.a(builder.a())
                }
            }
            else -> {
                val response = it as String?
                val location = d as String
                val callback = e as (Any?) -> Unit
                val type = f as Class<*>

                // A null response skips the display notification and gives the callback null.
                if (response != null) {
                    // The list always holds exactly the one location taken from d.
                    val names = listOf(location)
                    val targetState = Target.a

                    if (names.isNullOrEmpty()) {
                        SdkLog.d(
                            "Target", "Target", "Failed to send display notification (%s).",
                            "List of Mbox names must not be empty or null"
                        )
                    } else {
                        // The event data marks the location as displayed and carries the names
                        // along with the parameters converted from c.
                        val eventData = HashMap<String, Any?>()
                        eventData["islocationdisplayed"] = true
                        eventData["names"] = names
                        eventData["targetparams"] = (c as TargetParams).toMap()

                        val builder = Event.Builder(
                            "TargetLocationsDisplayed",
                            "com.adobe.eventType.target",
                            "com.adobe.eventSource.requestContent"
                        )
                        builder.d(eventData)
                        MobileCore.a(builder.a())
                    }

                    // Gson parses into the class held in f. Any exception yields null, so
                    // malformed JSON and a missing response both reach the callback as null.
                    val parsedObject = try {
                        val gson = Gson()
                        gson.fromJson(response, type)
                    } catch (parseError: Exception) {
                        null
                    }

                    callback.invoke(parsedObject)

                } else {
                    callback.invoke(null)
                }
            }
        }
    }

    /**
     * Layout: client in b, url in d, body in c, headers in e and callback in f. It proceeds only
     * once a configuration is available.
     */
    override fun e(configuration: com.braintreepayments.api.core.l0_2?, error: Exception?) {
        val client = b as com.braintreepayments.api.core.z_2
        val url = d as String
        val data = c as String
        val additionalHeaders = e as Map<String, String>
        val responseCallback = f as ResponseCallback

        if (configuration != null) {
            // Passes the url, body, configuration, client.c.b(), headers and a wrapper built from
            // the client, 5, the url and the callback into client.a.b.
            client.a.b(
                url, data, configuration, client.c.b(), additionalHeaders,
                androidx.camera.core.impl.z0_2(client, 5, url, responseCallback)
            )
        } else {
            // A null configuration gives the callback a null result together with the error that
            // came with it.
            responseCallback.onResult(null, error)
        }
    }

    override fun searchCafesFinished(
        response: SearchCafesResponse?,
        error: TelnetoException?
    ) {
        // Here f holds a list of Long ids. It is passed along with the fragment, cafe list, model
        // and callback captured in b, c, d and e.
        val cafeList = f as ArrayList<Long>

        BaseOmniFragment.handleCafesFetched(
            b as BaseOmniFragment, c as ArrayList<Cafe>, d as CafesModel, this.e as CafesCallback,
            cafeList, response, error
        )
    }
}
