/*
 * Describes one cart saving; its amount defaults to zero but may be null.
 */
package com.telneto.bread.common.models.cart

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class CartSavings (
    val savingsCode: String?,
    val savingsDisplay: String?,
    val amount: BigDecimal? = BigDecimal.ZERO,
    val savingsIconImageKey: String?

)
