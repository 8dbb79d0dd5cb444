/*
 * Runs as a coroutine block that reacts to a ToggleDrawer event on the sides drawer's
 * ModalBottomSheetState. It makes one of two calls on that state, chosen by whether event.open is
 * true.
 */
package com.telneto.bread.features.menu.combo

import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.features.menu.composables.sidesDrawer.ToggleDrawer
import kotlinx.coroutines.CoroutineScope

class SidesDrawerVisibilityLambda(
    private val event: ToggleDrawer,
    private val sidesDrawerState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (event.open) {
            sidesDrawerState.e()
        } else {
            sidesDrawerState.c()
        }
    }
}
