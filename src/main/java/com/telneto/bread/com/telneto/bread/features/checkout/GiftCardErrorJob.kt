package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched when the server refuses the order's e-gift card: the gift card catalog is loaded
 * afresh, so the amounts and limits the purchase offers are the server's current ones.
 */
class GiftCardErrorJob(
    private val viewModel: CheckoutViewModel2,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eGiftCardModel.loadCatalog()
    }
}
