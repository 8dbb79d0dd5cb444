/*
 * Suspending job that calls e on the subscribe sheet state, unconditionally.
 */
package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState

class SubscribeDrawerShowJob(private val subscribeBottomSheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        subscribeBottomSheetState.e()
    }
}
