// Stand-in for the Braintree client (shrunk z_2) and the pieces its callers read: its request state (l1_2:
// context, authorization), its HTTP client, the configuration (l0_2), the app-switch repository (t_2) and the
// return-link results (c1_2: z0_2 app link, a1_2 fallback url, b1_2 error). Payments are not available here:
// every gateway request answers with an error and nothing is sent.
package com.braintreepayments.api.core

import android.content.Context
import android.net.Uri
import org.json.JSONObject

/** A client for the payment gateway, authorized by [authorization]. */
open class z_2(context: Context, authorization: String) {
    @JvmField val a = HttpClient()
    @JvmField val c = l1_2(context, authorization)
}

/** The client's request state. */
open class l1_2(private val context: Context, private val authorization: String) {
    /** The application context requests are made from. */
    fun a(): Context = context.applicationContext ?: context
    /** The authorization requests carry. */
    fun b(): String = authorization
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
