/*
 * Posts a PayPal account to the Braintree payment_methods endpoint for vaulting.
 * vaultPayPalAccount gives the account a session id from the api client and builds a JSON body.
 * The body holds a _meta block, the account fields and an optional merchant account id. It is sent
 * through BraintreeClient.d, with the caller's callback wrapped in a CallbackAdapter and then a
 * TaggedCallback.
 */
package paypal.model

import appswitch.DeleteDonationCallback
import com.braintreepayments.api.core.ApiClient
import com.braintreepayments.api.core.BraintreeClient
import com.braintreepayments.api.core.DeviceInspector
import com.braintreepayments.api.core.MerchantRepository
import com.braintreepayments.api.core.m1_2
import com.braintreepayments.api.core.t_2
import datacollector.DataCollector
import app.dispatch.CallbackAdapter
import app.dispatch.TaggedCallback
import org.json.JSONException
import org.json.JSONObject
import app.cache.DispatchAdapter
import app.cache.TaggedHandler

class PayPalVaultClient(val braintreeClient: BraintreeClient) {

    val dataCollector: DataCollector = DataCollector(braintreeClient)
    val apiClient: ApiClient = ApiClient(braintreeClient)
    val deviceInspector: DeviceInspector = DeviceInspector(0)
    val merchantRepository: MerchantRepository = MerchantRepository.b_2.a()
    val getReturnLinkUseCase: TaggedHandler = TaggedHandler(merchantRepository)
    val setAppSwitchUseCase: DeleteDonationCallback = DeleteDonationCallback(
        t_2.c.value as t_2
    )
    val payPalSetPaymentTokenUseCase: DispatchAdapter = DispatchAdapter(
        PayPalTokenResponseRepository.instance
    )

    @Throws(JSONException::class)
    fun vaultPayPalAccount(payPalAccount: PayPalAccount, callback: PaymentMethodCallback) {
        val paymentMethodCallback = CallbackAdapter(callback, 7)
        val apiClient = apiClient

        // The session id is set on the account before serializing, so the meta block carries the
        // same value.
        payPalAccount.sessionId = apiClient.b.a()

        val root = JSONObject()
        val meta = m1_2().a

        // metadata entries are best-effort
        try {
            meta.put("sessionId", payPalAccount.sessionId)
        } catch (e: JSONException) {
        }
        try {
            meta.put("source", payPalAccount.source)
        } catch (e: JSONException) {
        }
        try {
            meta.put("integration", payPalAccount.integration?.stringValue)
        } catch (e: JSONException) {
        }
        root.put("_meta", meta)

        val account = JSONObject()

        account.put("correlationId", payPalAccount.correlationId)
        account.put("intent", payPalAccount.intent?.stringValue)

        // Only single payments, matched without regard to case, send options.validate false; other
        // types send no options.
        if ("single-payment".equals(payPalAccount.paymentType, ignoreCase = true)) {
            val options = JSONObject()
            options.put("validate", false)
            account.put("options", options)
        }

        // Every responseData key is copied after the fixed fields, so a duplicate key such as
        // intent overwrites the value set above.
        val attrs = payPalAccount.responseData
        val iterator = attrs.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            account.put(key, attrs.get(key))
        }

        // The merchant account id goes at the root, not inside paypalAccount, and is omitted when
        // null.
        payPalAccount.merchantAccountId?.let { merchantAccountId ->
            root.put("merchant_account_id", merchantAccountId)
        }
        root.put("paypalAccount", account)

        val body = root.toString()
        val apiCallback = TaggedCallback(5, apiClient, paymentMethodCallback)

        BraintreeClient.d(
            apiClient.a,
            "/v1/payment_methods/paypal_accounts",
            body,
            apiCallback)
    }
}
