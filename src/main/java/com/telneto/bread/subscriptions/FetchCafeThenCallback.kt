/*
 * Resolves the home cafe on the IO dispatcher and takes its cafe id, using the model's default id
 * if that id is null or resolution throws, then has the model recalculate prices for that id with
 * the callback as the success handler.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.subscriptions.usecase.ResolveHomeCafeAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchCafeThenCallback(
    private val subscriptionsModel: SubscriptionsModel,
    private val callback: () -> Unit
) {
    suspend fun fetch() {
        val cafeId = try {
            val homeCafeUseCase = subscriptionsModel.homeCafeUseCase

            withContext(Dispatchers.IO, ResolveHomeCafeAction(useCase = homeCafeUseCase))

            subscriptionsModel.homeCafe?.cafeId
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine instead of being treated as an
            // ordinary failure.
            throw e
        } catch (e: Exception) {
            null // On failure, fall back to the default cafe id
        } ?: subscriptionsModel.getDefaultCafeId()

        subscriptionsModel.recalculatePrices(
            cafeId = cafeId,
            onSuccess = { callback() }
        )
    }
}
