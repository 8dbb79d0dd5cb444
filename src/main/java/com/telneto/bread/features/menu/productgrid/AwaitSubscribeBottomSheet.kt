/*
 * Wraps a modal bottom sheet state so one suspending call can run it.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.material.ModalBottomSheetState

class AwaitSubscribeBottomSheet(private val subscribeBottomSheetState: ModalBottomSheetState) {

    suspend operator fun invoke() {
        subscribeBottomSheetState.e()
    }

}
