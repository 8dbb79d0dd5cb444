/*
 * Calls c() on the given bottom sheet state, suspending until that call returns.
 */
package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class QuantitySelectorDrawerLambda(
    private val quantitySelectorDrawerState: ModalBottomSheetState
) {
    suspend fun invoke(it: CoroutineScope) {
        quantitySelectorDrawerState.c()
    }
}
