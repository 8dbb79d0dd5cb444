package com.telneto.bread.features.home

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that hides the given modal sheet.
 */
class BakeryUpsellDrawerHideLambda(private val state: ModalBottomSheetState) {
    suspend fun invoke(scope: CoroutineScope) {
        // Completes only after c() returns, so callers can act afterwards.
        state.c()
    }
}
