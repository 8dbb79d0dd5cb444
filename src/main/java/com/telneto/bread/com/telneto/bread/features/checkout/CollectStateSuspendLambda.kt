/*
 * Sends each checkout state value to a CheckoutStateCollector built with the controller and 4, and
 * suspends while collection runs.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.CoroutineScope

class CollectStateSuspendLambda(private val controller: CheckoutController) {
    suspend operator fun invoke(scope: CoroutineScope) {
        controller.state.collect(CheckoutStateCollector(controller, 4))
    }
}
