/*
 * Carries a Play services Task as a CheckoutResult constructed with 0.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.google.android.gms.tasks.Task

data class PaymentRequest(
    val task: Task<*>
) : CheckoutResult(0)
