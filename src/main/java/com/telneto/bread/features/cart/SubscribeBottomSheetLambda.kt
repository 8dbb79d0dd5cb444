package com.telneto.bread.features.cart

import androidx.compose.material.d5_2

internal class SubscribeBottomSheetLambda(private val subscribeBottomSheetState: d5_2) {
    suspend operator fun invoke() {
        // Completes only after this call on the sheet state returns.
        subscribeBottomSheetState.c()
    }
}
