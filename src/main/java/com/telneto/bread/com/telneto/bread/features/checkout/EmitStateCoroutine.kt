package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutResultVariantB

class EmitStateCoroutine(private val controller: CheckoutController) {
    suspend operator fun invoke() {
        // Always sends the fixed CheckoutResultVariantB. Nothing from the controller's state is
        // included.
        controller.cartRepository().events.emit(CheckoutResultVariantB)
    }
}
