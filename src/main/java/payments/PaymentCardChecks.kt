package payments

import com.telneto.bread.common.models.PaymentCard

/** Whether every card applied to the order is a gift card (an empty list is not). */
fun isGiftCardOnly(cards: List<PaymentCard>): Boolean =
    cards.isNotEmpty() && cards.all { it.isGiftCard }

/** Whether every card applied to the order is a bonus (reward) card (an empty list is not). */
fun isRewardOnly(cards: List<PaymentCard>): Boolean =
    cards.isNotEmpty() && cards.all { it.isBonusCard }
