/*
 * Starts the checkout load by passing loadCheckoutData to the controller's network manager as the
 * request to execute.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.CoroutineScope

class CheckoutLaunchSuspendLambda(private val controller: CheckoutController) {
    suspend operator fun invoke(scope: CoroutineScope) {
        controller.networkManager.executeRequest {
            controller.loadCheckoutData()
        }
    }
}
