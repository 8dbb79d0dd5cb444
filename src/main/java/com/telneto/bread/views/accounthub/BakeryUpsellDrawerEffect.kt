/*
 * Suspending helper that makes one call on the bakery upsell sheet state.
 */
package com.telneto.bread.views.accounthub

import androidx.compose.material.ModalBottomSheetState

internal suspend fun BakeryUpsellDrawerEffect(bakeryUpsellDrawerModalState: ModalBottomSheetState) {
    bakeryUpsellDrawerModalState.e()
}
