// Stand-in for the PayPal SDK's return-to-app pieces, called members only: the payment intent (PayPalIntent), the
// account handed to the gateway (PayPalAccount), the flow's session configuration (SessionConfig), its analytics
// client (PayPalAnalyticsClient), where the browser returns to (ReturnUrlRepository) and the parse of the browser's
// return url (PayPalClient.parseUrlResponse). Nothing is approved here: an account is built only from the url the
// browser returned with, and the gateway that would tokenize it is not available (b8.r_2's apiClient).
package paypal.model

import android.net.Uri
import com.braintreepayments.api.core.UserCanceledException
import com.braintreepayments.api.core.a1_2
import com.braintreepayments.api.core.b1_2
import com.braintreepayments.api.core.c1_2
import com.braintreepayments.api.core.p_2
import com.braintreepayments.api.core.z0_2
import com.braintreepayments.api.paypal.PayPalBrowserSwitchException
import org.json.JSONObject

/** What a PayPal payment is for, with the value the gateway knows it by. */
enum class PayPalIntent(@JvmField val stringValue: String) {
    AUTHORIZE("authorize"), SALE("sale"), ORDER("order");

    companion object {
        /** The intent named [value] (any case), or null. */
        @JvmStatic
        fun fromString(value: String?): PayPalIntent? = entries.firstOrNull { it.stringValue.equals(value, ignoreCase = true) }
    }
}

/** A PayPal account approved in the browser, as it is sent to the gateway. */
class PayPalAccount(
    @JvmField val correlationId: String?,
    @JvmField val responseData: JSONObject,
    @JvmField val intent: PayPalIntent?,
    @JvmField val merchantAccountId: String?,
    @JvmField val paymentType: String?,
) {
    @JvmField var sessionId: String? = null
    @JvmField var source: String? = null
}

/** The PayPal flow's session. */
class SessionConfig(@JvmField val sessionId: String)

/** Records the PayPal flow's analytics events (nothing is sent). */
class PayPalAnalyticsClient {
    @JvmField val events = ArrayList<String>()

    /** Records the event [name] with [params]. */
    fun c(params: p_2, name: String) { synchronized(events) { events.add(name) } }
}

/** Where the browser returns to: the app link [appLinkUri] when set, else the [fallbackUrl]. */
class ReturnUrlRepository {
    @JvmField var appLinkUri: Uri? = null
    @JvmField var fallbackUrl: String? = null

    fun returnUrl(): c1_2 = appLinkUri?.let { z0_2(it) }
        ?: fallbackUrl?.let { a1_2(it) }
        ?: b1_2(IllegalStateException("No return url set"))
}

/** Reads the browser's return. */
object PayPalClient {
    /**
     * The response the gateway is handed for [returnUri]: the browser must have come back on the success url's path
     * (else the user canceled), carrying the same [tokenKey] token as [approvalUrl] when that has one.
     */
    @JvmStatic
    fun parseUrlResponse(returnUri: Uri?, successUrl: String, approvalUrl: String?, tokenKey: String): JSONObject {
        if (returnUri == null) throw PayPalBrowserSwitchException("Unknown error")
        if (returnUri.lastPathSegment != Uri.parse(successUrl).lastPathSegment) {
            throw UserCanceledException("User canceled PayPal.")
        }
        val requestToken = approvalUrl?.let { Uri.parse(it).getQueryParameter(tokenKey) }
        if (requestToken != null && requestToken != returnUri.getQueryParameter(tokenKey)) {
            throw PayPalBrowserSwitchException("The response contained inconsistent data.")
        }
        return JSONObject()
            .put("client", JSONObject())
            .put("response", JSONObject().put("webURL", returnUri.toString()))
            .put("response_type", "web")
    }
}
