/*
 * Holds an optional tax amount, and @Keep keeps the class through code shrinking.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
class SubscriptionTax constructor(
    val amount: BigDecimal?
)
