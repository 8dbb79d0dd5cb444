package com.telneto.bread.common.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Builds the wallet's payment data request for an order total, a merchant id and a gateway. */
object PaymentJsonBuilder {
    /** The card method the wallet is asked whether it can pay with: the networks and auth methods taken. */
    @JvmStatic
    fun allowedPaymentMethods(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put("parameters", JSONObject()
            .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
            .put("allowedCardNetworks", JSONArray().put("AMEX").put("DISCOVER").put("MASTERCARD").put("VISA")))

    /** Null when the JSON can't be built. */
    @JvmStatic
    fun buildPaymentDataRequest(totalPrice: String?, merchantId: String?, gateway: String): JSONObject? = try {
        val card = JSONObject()
            .put("type", "CARD")
            .put("parameters", JSONObject()
                .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", JSONArray().put("AMEX").put("DISCOVER").put("MASTERCARD").put("VISA")))
            .put("tokenizationSpecification", JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", JSONObject().put("gateway", gateway).put("gatewayMerchantId", merchantId)))
        JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
            .put("allowedPaymentMethods", JSONArray().put(card))
            .put("transactionInfo", JSONObject()
                .put("totalPrice", totalPrice)
                .put("totalPriceStatus", "FINAL")
                .put("currencyCode", "USD"))
    } catch (e: JSONException) {
        null
    }
}
