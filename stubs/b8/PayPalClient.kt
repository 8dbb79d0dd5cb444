// Stand-in for Braintree's PayPal client under the shrunk package b8: r_2 = the client (a its Braintree client, g
// whether a tokenize is running, d = its analytics parameters), j1_2 = a vault request (p the payer's e-mail),
// p_2 = the configuration callback that would start the tokenize, PayPalApiClient the gateway's tokenize of an
// approved account. The gateway is not available here, so the configuration never arrives and nothing is tokenized.
package b8

import android.content.Context
import android.net.Uri
import com.braintreepayments.api.core.l0_2
import com.braintreepayments.api.core.p0_2
import com.braintreepayments.api.core.z_2

/** The PayPal client of [context], authorized by [authorization], returning to [returnUri]. */
open class r_2(context: Context, authorization: String, @JvmField val returnUri: Uri) {
    @JvmField val a = z_2(context, authorization)
    @JvmField var g: Boolean = false
    private val sessionId = java.util.UUID.randomUUID().toString()

    /** The parameters of this client's analytics events. */
    fun d(): com.braintreepayments.api.core.p_2 = com.braintreepayments.api.core.p_2(sessionId)

    /** The url of an app switch into the PayPal app, and the token of the approval in progress. */
    @JvmField var appSwitchUrl: String? = null
    @JvmField var token: String? = null

    /** Hands accounts to the gateway. */
    @JvmField val apiClient = PayPalApiClient()
}

/** What the gateway answered to a tokenize: the account's nonce, or the error. */
interface TokenizeCallback {
    fun onResult(nonce: String?, error: Exception?)
}

/** The gateway's API for PayPal accounts: the gateway is not available, so each tokenize answers with an error. */
class PayPalApiClient {
    fun tokenize(account: paypal.model.PayPalAccount, callback: TokenizeCallback) {
        callback.onResult(null, com.braintreepayments.api.core.BraintreeException("Payment gateway not available"))
    }
}

/** A PayPal vault request. */
class j1_2(
    @JvmField val a: Boolean, @JvmField val b: Boolean, @JvmField val c: String?, @JvmField val d: String?,
    @JvmField val e: Boolean, @JvmField val f: String?, @JvmField val g: String?, @JvmField val h: Boolean,
    @JvmField val i: Boolean, @JvmField val j: String?, @JvmField val k: String?, @JvmField val l: String?,
    @JvmField val m: String?, @JvmField val n: String?, @JvmField val o: String?, @JvmField val q: String?,
    @JvmField val r: List<*>,
) {
    /** The payer's e-mail. */
    @JvmField var p: String? = null
}

/** Starts [client]'s tokenize of [request] once the configuration arrives; an error ends it. */
class p_2(
    private val client: r_2,
    private val callback: Any?,
    private val context: Context,
    private val request: j1_2,
) : p0_2 {
    @JvmField var error: Exception? = null

    override fun e(configuration: l0_2?, error: Exception?) {
        client.g = false
        this.error = error
    }
}
