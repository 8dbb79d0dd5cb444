package com.telneto.bread.common.utils

import com.telneto.bread.common.models.PaymentCard
import java.math.BigDecimal
import javax.inject.Inject

/** How a payment card reads in a list: its type, last four digits and the amount it pays. */
class CardUtils @Inject constructor() {
    fun describe(card: PaymentCard): String {
        val name = listOfNotNull(card.creditCardType ?: card.cardType, card.lastFour?.let { "•••• $it" })
            .joinToString(" ")
        val amount = card.amountApplied ?: return name
        return "$name  $" + amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
    }
}
