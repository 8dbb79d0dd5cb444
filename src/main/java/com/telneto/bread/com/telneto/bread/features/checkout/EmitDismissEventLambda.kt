package com.telneto.bread.com.telneto.bread.features.checkout

class EmitDismissEventLambda(
    private val repository: CheckoutRepository,
) {
    /**
     * Once a tip is applied, emits the one shared default destination: the checkout rebuilds its payments row and Place Order.
     */
    suspend operator fun invoke() = repository.amountEvents.emit(CheckoutDestination.CheckoutDestinationDefault.INSTANCE)
}
