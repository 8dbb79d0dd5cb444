package com.telneto.bread.features.cart

import androidx.compose.material.d5_2
import kotlinx.coroutines.CoroutineScope

class QuantitySelectorDrawerLambda(
    private val quantitySelectorDrawerState: d5_2
) {
    /**
     * The scope argument is unused; only the drawer state is touched.
     */
    suspend fun invoke(it: CoroutineScope) {
        quantitySelectorDrawerState.c()
    }
}
