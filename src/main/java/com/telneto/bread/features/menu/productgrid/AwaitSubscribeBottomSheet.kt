package com.telneto.bread.features.menu.productgrid

import androidx.compose.material.d5_2

class AwaitSubscribeBottomSheet(private val subscribeBottomSheetState: d5_2) {

    /**
     * Being suspend, this can only be called from a coroutine or another suspend function.
     */
    suspend operator fun invoke() {
        subscribeBottomSheetState.e()
    }

}
