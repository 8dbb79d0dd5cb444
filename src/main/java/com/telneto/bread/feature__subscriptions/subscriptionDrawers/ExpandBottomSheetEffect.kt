package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class ExpandBottomSheetEffect(
    private val bottomSheetState: ModalBottomSheetState
) {
    /**
     * Returns only after the show animation on bottomSheetState has completed.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        bottomSheetState.show()
    }
}
