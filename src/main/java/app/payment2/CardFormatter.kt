package app.payment2

import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import java.math.BigDecimal

/** Formats a payment card's details. */
object CardFormatter {
    /** The card's "MMYY" expiry as "MM/YY", the month-and-year form DateFormatter reads; "" without one. */
    @JvmStatic
    fun expirationDate(card: PaymentCard): String =
        card.expiryDate?.takeIf { it.length >= 4 }?.let { it.substring(0, 2) + "/" + it.substring(2, 4) } ?: ""

    /** The kind of [card]: a gift card, PayPal, a military or campus card, else a credit card. */
    @JvmStatic
    fun cardType(card: PaymentCard): PaymentCardType = when {
        card.isGiftCard -> PaymentCardType.EGIFTCARD
        card.isPayPal -> PaymentCardType.PAYPAL
        card.isAAFES -> PaymentCardType.MILITARY_CARD
        card.isCampusCard -> PaymentCardType.CAMPUS_CARD
        else -> PaymentCardType.CREDIT_CARD
    }

    /**
     * Whether [selectedCards] can pay [orderTotal]: any card other than a gift card pays the rest, and gift cards
     * alone must hold at least the total less [allowedShortfall].
     */
    @JvmStatic
    fun validateSelection(selectedCards: List<PaymentCard>, orderTotal: BigDecimal, allowedShortfall: BigDecimal): Boolean {
        if (selectedCards.any { !it.isGiftCard }) return true
        val balance = selectedCards.fold(BigDecimal.ZERO) { sum, card -> sum + (card.remainingBalance ?: BigDecimal.ZERO) }
        return balance >= orderTotal - allowedShortfall
    }

    /**
     * How much of [extra] (a tip) [cards] can pay once [orderTotal] is charged: all of it when a card other than a
     * gift card is among them, else what the gift cards' balances hold beyond the total (never below zero).
     */
    @JvmStatic
    fun resolveAmount(cards: List<PaymentCard>, orderTotal: BigDecimal, extra: BigDecimal): BigDecimal {
        if (cards.any { !it.isGiftCard }) return extra
        val balance = cards.fold(BigDecimal.ZERO) { sum, card -> sum + (card.remainingBalance ?: BigDecimal.ZERO) }
        return (balance - orderTotal).max(BigDecimal.ZERO).min(extra)
    }

    /**
     * Spreads [orderTotal] plus [extra] over [cards]: gift cards first, each up to its balance, then the first other
     * card takes what is left. Sets each card's applied amount and returns the sum applied.
     */
    @JvmStatic
    fun applyCharges(cards: List<PaymentCard>, orderTotal: BigDecimal, extra: BigDecimal): BigDecimal {
        var due = orderTotal + extra
        cards.forEach { it.amountApplied = BigDecimal.ZERO }
        for (card in cards.filter { it.isGiftCard }) {
            val part = card.remainingBalance.min(due).max(BigDecimal.ZERO)
            card.amountApplied = part
            due -= part
        }
        cards.firstOrNull { !it.isGiftCard }?.let { it.amountApplied = due; due = BigDecimal.ZERO }
        return orderTotal + extra - due
    }

    /** Whether [cards] (payment cards among other things) hold a gift card. */
    @JvmStatic
    fun hasEGiftCards(cards: List<*>): Boolean = cards.any { (it as? PaymentCard)?.isGiftCard == true }

    /** Whether [cards] (payment cards among other things) hold a bonus card. */
    @JvmStatic
    fun hasBonusCards(cards: List<*>): Boolean = cards.any { (it as? PaymentCard)?.isBonusCard == true }

    /** Why a tip can't go on [cards] (gift or bonus cards only): it has to be paid with a credit card. */
    @JvmStatic
    fun errorFor(cards: List<*>): StringResource = StringResource(R.string.checkout_tip_not_covered)
}
