/*
 * Suspending job that calls e or c on the quantity selector sheet, depending on a toggle event.
 */
package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState

class QuantitySelectorDrawerJob(private val event: CartEvent,
                                private val quantitySelectorDrawerState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        // The event must be a ToggleCartSelector. Any other CartEvent makes this cast throw.
        val isOpen = (event as ToggleCartSelector).isOpen
        if (isOpen) quantitySelectorDrawerState.e() else quantitySelectorDrawerState.c()
    }
}
