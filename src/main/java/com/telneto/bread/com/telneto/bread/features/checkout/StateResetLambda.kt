package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.flow.update

/**
 * Marks the submit button state as processing an order.
 */
class StateResetLambda(private val checkoutController: CheckoutController) {
    operator fun invoke() =
        checkoutController.submitButtonState.update {
            // copy keeps every other field, and update may rerun this lambda if another writer
            // races it.
            it.copy(isProcessingOrder = true)
        }
}
