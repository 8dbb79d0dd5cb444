/*
 * Pairs a gift card number with a BigDecimal payment amount and an optional pay type id.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class GiftCardData(
    var cardNum: String,
    val paymentAmount: BigDecimal,
    var payTypeId: String?
)
