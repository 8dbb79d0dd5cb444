// Stands in for Braintree's PayPal account nonce parsing under the name callbacks.ResultParser: parse reads the
// nonce of the first vaulted PayPal account from the gateway's answer (a JSONException when it has none).
package callbacks

import org.json.JSONObject

object ResultParser {
    @JvmStatic
    fun parse(json: JSONObject): String =
        json.getJSONArray("paypalAccounts").getJSONObject(0).getString("nonce")
}
