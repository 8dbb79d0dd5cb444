package com.telneto.bread.com.telneto.bread.features.checkout


class EmitStateCoroutine(private val controller: CheckoutController) {
    suspend operator fun invoke() {
        // Always sends the fixed Cancelled result. Nothing from the controller's state is
        // included.
        controller.checkoutRepository.events.emit(CheckoutResult.Cancelled.INSTANCE)
    }
}
