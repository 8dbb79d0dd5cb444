/*
 * Runs a cart sync with the availability use case on the IO dispatcher, suspending until it
 * finishes.
 */
package com.telneto.bread.features.cart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProductAvailabilityLambda(private val viewModel: CartViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { CartSyncCoroutine(viewModel.productAvailabilityUseCase).run() }
    }
}
