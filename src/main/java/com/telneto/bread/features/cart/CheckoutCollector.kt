/*
 * Passes each checkout flow value to CartStateCollector at index 1, suspending while collecting.
 */
package com.telneto.bread.features.cart

internal class CheckoutCollector(private val viewModel: CartViewModel) {
    suspend fun collect() {
        viewModel.checkoutRepository.checkoutFlow.collect(CartStateCollector(viewModel, 1))
    }
}
