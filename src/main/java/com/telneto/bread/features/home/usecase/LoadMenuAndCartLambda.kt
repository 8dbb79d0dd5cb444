/*
 * Loads the cafe menu for the given fulfillment date and fails with an exception if none comes
 * back. It then loads the given cart items on the IO dispatcher through LoadCartItemsCoroutine and
 * returns its result. The passed scope is not used.
 */
package com.telneto.bread.features.home.usecase

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.features.recentsandfavorites.LoadCartItemsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMenuAndCartLambda(
    private val reorderUseCase: ReorderUseCase,
    private val cafeId: Long,
    private val fulfillmentDate: String?,
    private val cartItems: List<CartItem>
) : suspend (CoroutineScope) -> List<CartItem> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): List<CartItem> {
        // The menu only has to be loadable; its contents are not used here.
        reorderUseCase.cafeMenuRepository.loadMenu(cafeId, fulfillmentDate) ?: throw Exception("no menu")
        // This runs only after the menu load succeeds, so a missing menu skips item loading
        // entirely.
        return withContext(Dispatchers.IO) {
            with(LoadCartItemsCoroutine(null, reorderUseCase.menuItemTransitionHelper, cartItems)) { invoke() }
        }
    }
}
