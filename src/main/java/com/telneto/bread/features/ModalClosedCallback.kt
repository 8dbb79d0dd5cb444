/*
 * Calls onDrawerBecomesVisible on the upsell drawer state only when the sheet state's d() returns
 * true, and otherwise does nothing.
 */
package com.telneto.bread.features

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerState

@ExperimentalMaterialApi
internal fun ModalClosedCallback(
    modalState: ModalBottomSheetState,
    state: UpsellDrawerState
) {
    if (modalState.d()) {
        state.onDrawerBecomesVisible()
    }
}
