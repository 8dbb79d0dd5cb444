package paymentcards

import com.telneto.bread.R
import com.telneto.bread.common.extensions.ErrorResource
import com.telneto.bread.common.models.PaymentCard
import java.math.BigDecimal

/** How much of the tip the selected cards pay, and what to say when they don't pay all of it. */
object PaymentAmountCalculator {
    /**
     * What the cards pay beyond the order without its tip, from nothing up to the whole [tip].
     * Only a card that isn't a gift card can pay a tip, so gift cards alone cover none.
     */
    @JvmStatic
    fun coveredTipAmount(cards: List<PaymentCard>, total: BigDecimal?, tip: BigDecimal): BigDecimal {
        if (cards.none { !it.isGiftCard }) return BigDecimal.ZERO
        val paid = cards.fold(BigDecimal.ZERO) { sum, card -> sum.add(card.amountApplied ?: BigDecimal.ZERO) }
        val orderWithoutTip = (total ?: tip).subtract(tip)
        return paid.subtract(orderWithoutTip).max(BigDecimal.ZERO).min(tip)
    }

    /** No tip option selected: ask for one; otherwise the tip needs a card that can pay it. */
    @JvmStatic
    fun tipError(selectedOption: Int?): ErrorResource? =
        ErrorResource(if (selectedOption == null) R.string.checkout_select_tip else R.string.checkout_tip_not_covered)
}
