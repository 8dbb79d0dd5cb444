package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.PaymentSummary

/**
 * The outcome of submitting the order's payment: the summary of the placed order, or the error
 * that stopped it.
 */
data class OrderSubmitState(
    val summary: PaymentSummary?,
    val exception: TelnetoException?,
) : CheckoutResult(0)
