package paypal.model

import b8.TokenizeCallback
import b8.r_2
import com.braintreepayments.api.core.BraintreeException
import com.telneto.bread.com.telneto.bread.features.payment.PaymentResultHandler

/**
 * Hands the gateway's answer to a PayPal account's tokenize to the payment screen's [callback]: the nonce as a
 * [Success], an error as a [Failure] through [failTokenize].
 */
class PaymentMethodCallback(
    private val client: r_2,
    private val callback: PaymentResultHandler,
    private val isAppSwitchFlow: Boolean,
) : TokenizeCallback {
    override fun onResult(nonce: String?, error: Exception?) {
        if (nonce != null) {
            client.a.b(client.d(), "paypal:tokenize:succeeded")
            callback.onPaymentResult(Success(Success.Nonce(nonce)))
        } else {
            client.failTokenize(callback, Failure(error ?: BraintreeException("No nonce returned")), isAppSwitchFlow)
        }
    }
}

/** Records a failed tokenize on this client's analytics and hands [failure] to [callback]. */
fun r_2.failTokenize(callback: PaymentResultHandler, failure: Failure, isAppSwitchFlow: Boolean) {
    a.b(d(), "paypal:tokenize:failed")
    if (isAppSwitchFlow) {
        a.b(d(), "paypal:tokenize:app-switch:failed")
    }
    callback.onPaymentResult(failure)
}
