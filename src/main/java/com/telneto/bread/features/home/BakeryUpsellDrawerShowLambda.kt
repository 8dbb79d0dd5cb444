package com.telneto.bread.features.home

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that shows the bakery upsell drawer's modal sheet.
 */
class BakeryUpsellDrawerShowLambda(private val bakeryUpsellDrawerModalState: ModalBottomSheetState) {
    suspend fun invoke(scope: CoroutineScope) {
        // Completes only after e() returns, so callers can sequence after it.
        bakeryUpsellDrawerModalState.e()
    }
}
