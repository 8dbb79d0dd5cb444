// Stand-in for the PayPal SDK's launch flow: the client and what its launch callback reads (the app-switch and
// token holders, the device-data collector, the return-url provider), the request, the redirect resource parsed
// from the gateway's answer, and the launch params handed back. Nothing is sent; PayPal is not available here.
package paypal

import com.braintreepayments.api.core.c1_2
import devicedata.DeviceDataCollector
import org.json.JSONException
import org.json.JSONObject

/** Holds one piece of the client's state. */
class StateHolder(@JvmField var state: Any?)

/** Gives the url a flow returns to. */
fun interface ReturnUrlProvider {
    fun resolve(): c1_2
}

/** The PayPal flow's client. */
class PayPalFlowClient(
    val appSwitchHolder: StateHolder,
    val tokenHolder: StateHolder,
    val deviceDataCollector: DeviceDataCollector,
    val returnUrlProvider: ReturnUrlProvider,
)

/** A PayPal checkout or vault request. */
open class PayPalFlowRequest(
    val appSwitchEnabled: Boolean = false,
    val metadataId: String? = null,
    val dataCollectionOption: Any? = null,
)

/** Receives the launch params, or the error that ended the flow. */
fun interface PayPalLaunchCallback {
    fun onResult(params: PayPalLaunchParams?, error: Exception?)
}

/** What the browser or the PayPal app is launched with. */
class PayPalLaunchParams(
    val request: PayPalFlowRequest,
    val metadataId: String?,
    val token: String?,
    val successUrl: String,
) {
    var launchUrl: String? = null
}

/** The gateway's answer to a PayPal request: where to send the buyer, and whether to switch apps. */
class PayPalRedirectResource(val redirectUrl: String, val appSwitchFlow: Boolean) {
    companion object {
        /** Reads `redirectUrl` (required) and `appSwitchFlow`; throws when the answer is not such JSON. */
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: String): PayPalRedirectResource {
            val obj = JSONObject(json)
            return PayPalRedirectResource(obj.getString("redirectUrl"), obj.optBoolean("appSwitchFlow", false))
        }
    }
}

/** The token of the current PayPal flow. */
class PayPalTokenHolder {
    var token: String? = null
}
