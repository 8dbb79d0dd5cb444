package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the payments-row refresh events of the controller's view model.
 * The shared flow never completes, so this only returns by cancellation.
 */
internal suspend fun CoroutineScope.collectCheckoutFlow(controller: CheckoutController) {
    // A new collector is built on each call, so collections never share one.
    controller.viewModel.refreshFlow.collect(CheckoutStateCollector(controller, 2))
}
