package com.telneto.bread.features.cart

/** A suspend function that deletes the cart's eGift cards through the repository's clearCart(). */
class DeleteEGiftCardsFunction(
    private val receiver: CartRepository
) : suspend () -> Unit {
    /**
     * Any exception from the repository call reaches the caller uncaught.
     */
    override suspend operator fun invoke() {
        receiver.clearCart()
    }
}
