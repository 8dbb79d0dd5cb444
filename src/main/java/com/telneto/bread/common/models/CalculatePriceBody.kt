/*
 * Data holder for a price-calculation request, and @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
data class CalculatePriceBody(
    val cafeId: Long,
    val customerId: String?,
    val programId: Long,
    val promoCode: String?,
    val programOptionId: Int?,
    val programTermOptionId: Long?
)
