/*
 * Builds a Google Pay payment-data request for the current cart and emits the resulting task on
 * the cart repository's events. The checker's flag chooses both the merchant ID and the gateway
 * name. The cart total is sent as a final price in USD. If the chosen merchant ID is null or
 * empty, nothing is built or emitted.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.telneto.bread.common.utils.PaymentMethodUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GooglePayLoadCoroutine(private val controller: CheckoutController) {
    suspend operator fun invoke() {
        val repo = controller.cartRepository()
        val checker = repo.chaseChecker
        checker.isChaseEnabled
        // The client targets the production Wallet environment and uses the repository's context.
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build()
        val paymentsClient = Wallet.getPaymentsClient(repo.context, walletOptions)
        val isChase = checker.isChaseEnabled
        val globalConfig = checker.globalConfigModel
        val merchantId = if (isChase) globalConfig.chaseMerchantID else globalConfig.merchantID
        if (merchantId.isNullOrEmpty()) return
        val gateway = if (isChase) "chase" else "firstdata"
        val totalPrice = repo.cart.totalPrice.toString()
        var json: JSONObject? = null
        try {
            json = JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", JSONArray().put(PaymentMethodUtils.paymentMethod(merchantId, gateway)))
                .put("transactionInfo", JSONObject().apply {
                    put("totalPrice", totalPrice)
                    put("totalPriceStatus", "FINAL")
                    put("currencyCode", "USD")
                })
                .put("merchantInfo", JSONObject().put("merchantName", "Sample Bakery"))
                .put("emailRequired", true)
                .put("shippingAddressRequired", true)
                .put("shippingAddressParameters", JSONObject()
                    .put("allowedCountryCodes", JSONArray().put("US"))
                    .put("phoneNumberRequired", true))
        } catch (e: JSONException) {}
        // A JSONException during building leaves json null, so no request is made and no event is
        // emitted.
        if (json != null) {
            val request = PaymentDataRequest.fromJson(json.toString())
            val task = paymentsClient.loadPaymentData(request)
            // The emitted Task is unresolved, so whoever collects the event must handle its
            // outcome.
            repo.events.emit(PaymentRequest2(task))
        }
    }
}
