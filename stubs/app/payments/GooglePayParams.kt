// Stand-in for Stripe's payment-method parameters made from Google Pay's answer (the JSON of its PaymentData):
// they carry the token Google Pay gives for the card.
package app.payments

import org.json.JSONObject

/** A payment method to create from Google Pay's [token]. */
class GooglePayParams(@JvmField val token: String?) {
    companion object {
        /** The parameters of Google Pay's answer [json] (paymentMethodData.tokenizationData.token). */
        @JvmStatic
        fun fromGooglePayJson(json: JSONObject): GooglePayParams = GooglePayParams(
            json.optJSONObject("paymentMethodData")?.optJSONObject("tokenizationData")?.optString("token", null)
        )
    }
}
