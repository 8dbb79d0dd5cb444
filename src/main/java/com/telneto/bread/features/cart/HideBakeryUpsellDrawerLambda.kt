package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Hides the bakery upsell drawer through its sheet state.
 */
class HideBakeryUpsellDrawerLambda(
    private val bakeryUpsellDrawerModalState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bakeryUpsellDrawerModalState.hide()
    }
}
