package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class ShowBottomSheetEffect(
    private val bottomSheetState: ModalBottomSheetState
) {
    /**
     * Suspends the caller until the modal sheet has finished showing.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        bottomSheetState.show()
    }
}
