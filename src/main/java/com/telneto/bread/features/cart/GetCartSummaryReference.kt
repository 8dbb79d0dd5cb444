package com.telneto.bread.features.cart

internal class GetCartSummaryReference(private val receiver: CartViewModel) : () -> Unit {
    override fun invoke() {
        // Adapts the cart refresh to a plain () -> Unit callback for the receiver.
        receiver.refreshCart()
    }
}
