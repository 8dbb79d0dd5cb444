package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.CoroutineScope

// Collects the repository's destinations into the view model for as long as the scope lives.
class LoadCheckoutStateLambda(private val viewModel: CheckoutController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while collecting. Kind 0 makes the collector refresh state only on default
        // destinations.
        viewModel.checkoutRepository.destinations.collect(CheckoutStateCollector(viewModel, 0))
    }
}
