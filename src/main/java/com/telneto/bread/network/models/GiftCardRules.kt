/*
 * Holds gift card limits: an optional minimum balance, the accepted pay type ids and a maximum
 * card count.
 */
package com.telneto.bread.network.models

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class GiftCardRules(
    val minimumBalance: BigDecimal?,
    val validPayTypeIds: List<Int> = listOf(),
    val maximumNumberOfCards: Int
)
