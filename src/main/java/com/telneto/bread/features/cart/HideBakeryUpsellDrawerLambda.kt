package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the same sheet-state call as ShowBottomSheetLambda, here on the bakery upsell drawer.
 */
class HideBakeryUpsellDrawerLambda(
    private val bakeryUpsellDrawerModalState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bakeryUpsellDrawerModalState.e()
    }
}
