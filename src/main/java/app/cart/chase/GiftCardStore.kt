package app.cart.chase

import com.telneto.bread.common.models.PaymentCard

/**
 * Payment cards added during this session that are not among the user's stored methods yet. The
 * payment screens list them after the stored ones; signing in drops them.
 */
object GiftCardStore {
    @JvmField
    val giftCards: MutableList<PaymentCard> = mutableListOf()

    /** The same list, as the payment sections read it. */
    @JvmStatic
    val addedCards: MutableList<PaymentCard>
        get() = giftCards

    /** The same list, as the payment selection adds to it. */
    @JvmStatic
    val pendingCards: MutableList<PaymentCard>
        get() = giftCards

    /** Only the gift cards among the added ones. */
    @JvmStatic
    fun addedGiftCards(): List<PaymentCard> = giftCards.filter { it.isGiftCard }
}
