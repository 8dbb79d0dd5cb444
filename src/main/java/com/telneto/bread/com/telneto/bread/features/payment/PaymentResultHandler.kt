package com.telneto.bread.com.telneto.bread.features.payment

import com.telneto.bread.R
import com.telneto.bread.features.payment.CancelPayment
import com.telneto.bread.features.payment.PayPalError
import com.telneto.bread.features.payment.PayPalSuccess
import com.telneto.bread.features.payment.PaymentEvent
import paypal.model.CancelResult
import paypal.model.Failure
import paypal.model.Success

/**
 * Handles payment results and emits appropriate [PaymentEvent] to [PaymentViewModel.resultChannel]
 */
class PaymentResultHandler(
    val viewModel: PaymentViewModel
) {
    /**
     * The when is an expression with no else branch, so the compiler requires every result type to
     * be covered. The event lands in the replay slot of resultChannel, so a later collector still
     * receives it.
     */
    fun onPaymentResult(result: CancelResult) {
        val paymentEvent = when (result) {
            is Success -> {
                // Successful PayPal authorization
                PayPalSuccess(result.data.nonce)
            }
            is Failure -> {
                // Payment failure
                // Shows retry option to user
                PayPalError(R.string.unexpected_error_with_retry)
            }
            is CancelResult.Cancel -> {
                // User cancelled authentication flow
                CancelPayment.INSTANCE
            }
        }

        // Emit to replay channel so ViewModel can observe result
        viewModel.resultChannel.tryEmit(paymentEvent)
    }
}
