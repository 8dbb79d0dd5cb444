package com.telneto.bread.features.home

import androidx.compose.material.d5_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that shows the bakery upsell drawer's modal sheet.
 */
class BakeryUpsellDrawerShowLambda(private val bakeryUpsellDrawerModalState: d5_2) {
    suspend fun invoke(scope: CoroutineScope) {
        // Completes only after e() returns, so callers can sequence after it.
        bakeryUpsellDrawerModalState.e()
    }
}
