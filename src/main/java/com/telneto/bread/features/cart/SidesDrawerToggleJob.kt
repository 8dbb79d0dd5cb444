/*
 * Suspending job that calls e on the sides sheet when the ToggleDrawer event's open flag is true,
 * and c otherwise.
 */
package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.features.menu.composables.sidesDrawer.ToggleDrawer

class SidesDrawerToggleJob(
    private val event: ToggleDrawer,
    private val sidesDrawerState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        if (event.open) sidesDrawerState.e() else sidesDrawerState.c()
    }
}
