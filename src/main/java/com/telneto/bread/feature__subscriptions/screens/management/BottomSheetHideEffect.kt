package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.d5_2

/**
 * A suspend function, so it must run inside a coroutine such as an effect.
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun BottomSheetHideEffect(bottomSheetState: d5_2) {
    bottomSheetState.e()
}
