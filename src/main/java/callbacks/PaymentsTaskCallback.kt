package callbacks

import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.payments.PaymentMethodsManager

/**
 * The payment methods' task callback, chosen by [kind]: 22 (a campus or AAFES card saved after the
 * order was placed) reloads the saved payment methods so the new card is listed.
 */
class PaymentsTaskCallback(val receiver: PaymentMethodsManager, val kind: Int) :
    RetrofitTaskCallback<Void> {

    override fun onSuccess(result: Void?) {
        when (kind) {
            22 -> {
                // The cached methods predate the new card, so they are dropped before the reload.
                receiver.savedPaymentMethods = null
                receiver.fetchPaymentMethods()
            }
        }
    }
}
