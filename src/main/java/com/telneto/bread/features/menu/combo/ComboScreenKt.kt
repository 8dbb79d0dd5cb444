package com.telneto.bread.features.menu.combo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerState

/** The combo screen of the combo navigation graph's destination, in compiled form (the composer and flags go unread). */
object ComboScreenKt {

    /**
     * Shows the combo of [uiState] (its name and the items picked so far) with a close that runs
     * [onActivityAction]; the sheet on [sheetState] lists the sides of [sidesDrawerState] while
     * [onViewModelAction] gives visible drawer items; then [content] (the screen's dialog).
     */
    @JvmStatic
    fun ComboScreen(
        uiState: ComboViewState,
        sidesDrawerState: SidesDrawerState,
        onActivityAction: () -> Unit,
        onViewModelAction: () -> Any?,
        content: (Composer, Int) -> Unit,
        sheetState: ModalBottomSheetState,
        composer: Composer,
        changed: Int,
    ) {
        ModalBottomSheetLayout(
            sheetContent = {
                if (!(onViewModelAction() as? Collection<*>).isNullOrEmpty()) {
                    sidesDrawerState.sides.forEach { side ->
                        Text(side.name, Modifier.clickable { side.onClick() })
                    }
                }
            },
            sheetState = sheetState,
        ) {
            Column {
                TextButton(onClick = onActivityAction) { Text(stringResource(R.string.close)) }
                uiState.combo?.name?.let { Text(it) }
                uiState.comboItemOneData?.let { Text(it.name) }
                uiState.comboItemTwoData?.let { Text(it.name) }
            }
        }
        content(composer, 0)
    }
}
