/*
 * Handles the result of a payment-related request based on a numeric callback type.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.network.models.GiftCardRules

/**
 * Type 0 marks a failed payment request. Any other type treats the argument as gift card rules and
 * stores them on the subscriptions model.
 */
class PaymentSelectionCallback(
    private val viewModel: AnnualPlanPaymentViewModel,
    private val callbackType: Int,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (callbackType) {
            // Payment request failed
            0 -> {
                // On failure the shared credit card list is emptied before the failure snackbar is
                // shown.
                Subscriptions.creditCards = emptyList()
                SnackbarManager.showMessageRes(R.string.subscriptions_payment_failure_message)
            }
            else -> viewModel.subscriptionsModel.giftCardRules = it as GiftCardRules
        }
    }
}
