// Stand-in for Stripe's network client under its shrunk names: a_2 = the client interface, d_2 = the request executor
// the modules hand out, g_2 = the analytics request factory, p_2 = the default client
// (its logger and the context its requests would run in); z_2, a0_2, j0_2 = request parts and helpers; StripeRequest
// = a request as its connection is set up (b method, a headers, c the headers a POST adds, e whether to cache),
// l_2 = the connection timeouts (a connect, b read, in ms); r_2 = the connection-based client (e its logger), l0_2 = one
// open connection, read by a() into a [StripeResponse]. Stripe's servers can't be reached; no request is made.
package com.stripe.android.core.networking

import java.io.OutputStream
import kotlin.coroutines.CoroutineContext

/** Sends Stripe's requests. */
interface a_2

/** Runs the client's requests (what the payment modules hand out as the network executor). */
interface d_2

/**
 * The client's analytics request factory, made from the app's package details, its key supplier and its
 * network-type source (the payment library's own factory is one).
 */
open class g_2() {
    constructor(packageManager: android.content.pm.PackageManager?, packageInfo: Any?, packageName: String,
                publishableKeyProvider: Any?, networkTypeProvider: Any?) : this()
}

/** The default client, logging through [logger], working in [workContext]. */
open class p_2(@JvmField val logger: Any? = null, @JvmField val workContext: CoroutineContext = kotlinx.coroutines.Dispatchers.IO) : a_2, d_2

/** The analytics request executor for the publishable key [a]; nothing is sent. */
open class j_2(@JvmField val a: Any?)

/** A request parameter or header pair of the client, shown by its text. */
open class z_2

/** The one instance of the client's parameter formatter. */
object a0_2 {
    val a: a0_2 get() = this
}

/** The client's request headers factory (of [kind]); its companion, as the compiled code takes it, is [b]. */
open class j0_2(private val kind: Int = 0) {
    /** The headers every request of the client carries. */
    fun a(): Map<String, String> = mapOf("Accept-Charset" to "UTF-8")

    companion object {
        val b: Companion get() = this
    }
}

/** A request of the client, as its connection is set up; a POST writes its body through [writePostBody]. */
abstract class StripeRequest {
    enum class Method(val code: String) { GET("GET"), POST("POST"), DELETE("DELETE") }

    /** The method. */
    abstract fun b(): Method

    /** The URL the request goes to. */
    abstract fun f(): String

    /** The headers every request carries. */
    abstract fun a(): Map<String, String>

    /** The headers only a POST adds. */
    open fun c(): Map<String, String>? = null

    /** Whether responses may be cached. */
    open fun e(): Boolean = false

    open fun writePostBody(outputStream: OutputStream) {}
}

/** The client's connection timeouts, in milliseconds. */
object l_2 {
    const val a: Int = 30_000
    const val b: Int = 80_000
}

/** The connection-based client; it logs through [e]. */
open class r_2(@JvmField val e: com.stripe.android.core.Logger)

/** A response: its status [code], its [body] and its headers. */
data class StripeResponse(val code: Int, val body: String?, val headers: Map<String, List<String>>)

/** One open connection of the client; [a] sends the request and reads its response. */
open class l0_2(private val connection: java.net.HttpURLConnection) {
    fun a(): StripeResponse {
        val code = connection.responseCode
        val stream = if (code in 200..299) connection.inputStream else connection.errorStream
        val body = stream?.bufferedReader()?.use { it.readText() }
        return StripeResponse(code, body, connection.headerFields.filterKeys { it != null })
    }
}
