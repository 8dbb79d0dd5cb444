/*
 * Suspend lambda that ignores its coroutine scope and only refreshes rewards, doing the same as
 * ClearCallbackLambda.
 */
package com.telneto.bread.features.cart

import kotlinx.coroutines.CoroutineScope

class CollapseCallbackLambda(
    private val cartViewModel: CartViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cartViewModel.refreshRewards()
    }
}
