// Stand-in for the Braintree client (shrunk z_2) and the pieces its callers read: its request state (l1_2:
// context, authorization), its HTTP client, the configuration (l0_2), the app-switch repository (t_2) and the
// return-link results (c1_2: z0_2 app link, a1_2 fallback url, b1_2 error), the analytics parameters (p_2). Payments are not available here:
// every gateway request answers with an error and nothing is sent.
package com.braintreepayments.api.core

import android.content.Context
import android.net.Uri
import org.json.JSONObject

/** A client for the payment gateway, authorized by [authorization]. */
open class z_2(context: Context, authorization: String) {
    @JvmField val a = HttpClient()
    @JvmField val c = l1_2(context, authorization)
    /** Its analytics client. */
    @JvmField val d = a_2(a).also { it.h = c }

    /** The analytics events recorded (nothing is sent). */
    @JvmField val events = ArrayList<String>()

    /** Asks for the gateway's configuration: the gateway is not available, so [callback] gets an error. */
    fun a(callback: p0_2) {
        callback.e(null, BraintreeException("Payment gateway not available"))
    }

    /** Records the analytics event [name] with [params]. */
    fun b(params: p_2, name: String) { synchronized(events) { events.add(name) } }

    /** Records the timing of a request to [path]. */
    fun c(path: String, timing: Any?) { synchronized(events) { events.add("timing:$path") } }
}

/** The parameters of an analytics event. */
open class p_2 @JvmOverloads constructor(
    @JvmField val a: String? = null,
    @JvmField val b: String? = null,
    @JvmField val c: Boolean = false,
    @JvmField val d: String? = null,
    @JvmField val e: String? = null,
    @JvmField val f: String? = null,
    @JvmField val g: String? = null,
)

/** The client's request state. */
open class l1_2(private val context: Context, private val authorization: String) {
    /** The application context requests are made from. */
    fun a(): Context = context.applicationContext ?: context
    /** The authorization requests carry. */
    fun b(): String = authorization
    /** The integration requests are made through. */
    @JvmField val b = i1_2("custom")
    /** The app link a browser switch returns through, and the deep link used when no app link is set. */
    @JvmField var d: Uri? = null
    @JvmField var e: String? = null
}

/** The gateway's HTTP client: the gateway is not reachable, so each request fails. */
open class HttpClient {
    open fun b(
        url: String, data: String?, configuration: l0_2?, authorization: Any?,
        headers: Map<String, String>, callback: c8.p_2?,
    ) {
        callback?.a(null, BraintreeException("Payment gateway not available: $url"))
    }
}

/** The client's configuration, as the gateway sent it. */
open class l0_2(@JvmField val json: JSONObject)

/** Remembers whether the current PayPal flow switched into the PayPal app. */
class t_2 {
    @JvmField var a_7: Boolean = false

    companion object {
        /** The one repository of the process. */
        @JvmField val c: Lazy<t_2> = lazy { t_2() }
    }
}

/** Where a flow returns to. */
sealed class c1_2

/** Return through the app link [a]. */
class z0_2(@JvmField val a: Uri) : c1_2()

/** Return through the fallback url [a]. */
class a1_2(@JvmField val a: String) : c1_2()

/** No return link could be made. */
class b1_2(@JvmField val a: Exception) : c1_2()
