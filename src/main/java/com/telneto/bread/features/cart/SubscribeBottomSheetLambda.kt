/*
 * A suspending callback that calls c on a captured bottom sheet state, so a coroutine can run it.
 */
package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState

internal class SubscribeBottomSheetLambda(private val subscribeBottomSheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        subscribeBottomSheetState.c()
    }
}
