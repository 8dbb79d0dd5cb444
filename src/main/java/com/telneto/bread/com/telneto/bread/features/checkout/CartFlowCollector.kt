/*
 * Collects the controller's repository results with a CheckoutStateCollector given the controller
 * and 3.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectCartFlow(controller: CheckoutController) {
    controller.repository.results.collect(CheckoutStateCollector(controller, 3))
}
