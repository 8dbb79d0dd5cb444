package com.telneto.bread.features

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.d5_2
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerState

@ExperimentalMaterialApi
internal fun ModalClosedCallback(
    modalState: d5_2,
    state: UpsellDrawerState
) {
    // Has no effect when d() is false, and fires again on every call while it is true.
    if (modalState.d()) {
        state.onDrawerBecomesVisible()
    }
}
