/*
 * Suspend lambda that ignores its coroutine scope and calls e() on the held modal bottom sheet
 * state.
 */
package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ShowBottomSheetLambda(
    private val bottomSheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.e()
    }
}
