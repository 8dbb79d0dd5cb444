package giftcard

/**
 * The gift card part of the order confirmation: the eGift texts, with the customer's details
 * filled in, and whether the order holds only gift cards and a bonus card.
 */
data class GiftCardOrderData(
    val title: String,
    val subtitle: String,
    val body: String,
    val bonusMessage: String,
    val isGiftOnly: Boolean,
    val hasBonusCard: Boolean,
)
