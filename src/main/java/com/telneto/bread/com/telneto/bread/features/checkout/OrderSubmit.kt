/*
 * A CheckoutResult carrying an optional payment summary and an optional error; either may be null.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.PaymentSummary

data class OrderSubmit(
    val paymentSummary: PaymentSummary?,
    val error: TelnetoException?
) : CheckoutResult()
