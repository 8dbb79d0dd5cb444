package com.telneto.bread.features.cart

import androidx.compose.material.d5_2

class QuantitySelectorDrawerJob(private val event: CartEvent,
                                private val quantitySelectorDrawerState: d5_2) {
    suspend operator fun invoke() {
        // Throws ClassCastException unless the event is a ToggleCartSelector.
        val isOpen = (event as ToggleCartSelector).isOpen
        if (isOpen) quantitySelectorDrawerState.e() else quantitySelectorDrawerState.c()
    }
}
