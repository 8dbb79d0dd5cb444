package app.payment2

import com.telneto.bread.common.models.PaymentCard

/** Formats a payment card's details. */
object CardFormatter {
    /** The card's "MMYY" expiry as "MM/YY", the month-and-year form DateFormatter reads; "" without one. */
    @JvmStatic
    fun expirationDate(card: PaymentCard): String =
        card.expiryDate?.takeIf { it.length >= 4 }?.let { it.substring(0, 2) + "/" + it.substring(2, 4) } ?: ""
}
