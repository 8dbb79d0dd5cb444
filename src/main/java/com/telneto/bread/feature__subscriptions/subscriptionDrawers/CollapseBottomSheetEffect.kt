/*
 * Invoking it hides the given modal bottom sheet, and the caller stays suspended until
 * ModalBottomSheetState.hide finishes its animation.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class CollapseBottomSheetEffect(
    private val bottomSheetState: ModalBottomSheetState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
