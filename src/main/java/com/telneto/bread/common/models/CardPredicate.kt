package com.telneto.bread.common.models

import java.util.function.Predicate

/**
 * Picks payment cards by [kind]: 4 the cards that aren't gift cards (the card a decline is about),
 * 5 the add-PayPal placeholder card.
 */
class CardPredicate(private val kind: Int) : Predicate<PaymentCard> {
    override fun test(card: PaymentCard): Boolean = when (kind) {
        4 -> !card.isGiftCard
        5 -> card.isAddPayPal
        else -> false
    }
}
