/*
 * Fetches saved payment methods through the network manager's retry wrapper and publishes the
 * outcome on the checkout repository's shared event stream for its collectors.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.payments.PaymentMethodsManager
import kotlinx.coroutines.CoroutineScope

/** Loads the saved [UserPaymentMethods] and emits them as an event. */
class PaymentMethodsLoadLambda(
    private val networkManager: NetworkManager,
    private val repository: CheckoutRepository,
    private val paymentsModel: PaymentMethodsManager,
    continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
        override suspend operator fun invoke(coroutineScope: CoroutineScope) {
            // The false argument is passed as-is to getSavedPaymentMethods. Only the value
            // retryRequest finally returns is used.
            val savedPaymentMethods = networkManager.retryRequest {
                paymentsModel.getSavedPaymentMethods(false)
            }
            // Emitting suspends according to the flow's buffering, so this call can wait on its
            // collectors.
            repository.amountEvents.emit(PaymentMethodsLoaded(savedPaymentMethods))
        }
}
