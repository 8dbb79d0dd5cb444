/*
 * Collects the checkout repository's state flow and passes each value to a CheckoutStateCollector
 * built with the controller and 1.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

class CollectCartFlowLambda(private val checkoutController: CheckoutController) {
    suspend fun collectCartFlow() {
        val flow = (checkoutController.checkoutRepository).stateFlow
        flow.collect(CheckoutStateCollector(checkoutController, 1))
    }
}
