package com.telneto.bread.features.cart

import androidx.compose.material.d5_2

/**
 * This is a suspend call, so it must run from a coroutine scope.
 */
class SubscribeDrawerShowJob(private val subscribeBottomSheetState: d5_2) {
    suspend operator fun invoke() {
        subscribeBottomSheetState.e()
    }
}
