package campuscard

import com.telneto.bread.common.models.PaymentCard

/**
 * Campus cards held on this device only (not stored with the account); removing one of these
 * drops it here instead of asking the back end.
 */
object CampusCardCache {
    val cards: MutableList<PaymentCard> = mutableListOf()

    fun contains(card: PaymentCard): Boolean = cards.contains(card)
}
