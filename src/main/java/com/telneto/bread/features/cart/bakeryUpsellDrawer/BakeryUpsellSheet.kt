package com.telneto.bread.features.cart.bakeryUpsellDrawer

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The bakery upsell drawer of the home and account hub screens: the upsell sheet of [uiState] in
 * [bottomSheetState]. Closing hides the sheet; completing the offer refreshes the rewards (and the
 * screen's rewards view, where one is given) and hides it.
 */
@Composable
fun BakeryUpsellSheet(
    uiState: UpsellDrawerState,
    bottomSheetState: ModalBottomSheetState,
    refreshAllRewards: () -> Unit,
    refreshRewardsView: (() -> Unit)? = null,
    coroutineScopeForbottomSheetContent: CoroutineScope
) {
    ModalDrawer(
        state = uiState,
        modalState = bottomSheetState,
        scrollState = rememberScrollState(0),
        dismissDrawer = { coroutineScopeForbottomSheetContent.launch { bottomSheetState.hide() } },
        complete = {
            refreshAllRewards()
            refreshRewardsView?.invoke()
            coroutineScopeForbottomSheetContent.launch { bottomSheetState.hide() }
        }
    )
}
