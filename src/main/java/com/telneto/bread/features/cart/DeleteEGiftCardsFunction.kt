package com.telneto.bread.features.cart

/** A suspend function that calls deleteEGiftCardsInCart() on the repository. */
class DeleteEGiftCardsFunction(
    private val receiver: CartRepository
) : suspend () -> Unit {
    /**
     * Any exception from the repository call reaches the caller uncaught.
     */
    override suspend operator fun invoke() {
        receiver.deleteEGiftCardsInCart()
    }
}
