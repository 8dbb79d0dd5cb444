package com.telneto.bread.features.menu.combo

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import coil.util.k_2

/**
 * The combo screen as [ComboScreenContent] calls it (`k_2.e`, compiled form): [ComboScreenLayout] in a column,
 * with a list state and a coroutine scope of its own; [onEvent] is the view state's event handler, which the
 * layout's rows reach through the view state. At the summary step the add button (the view state's add label,
 * its running total) hands [onEvent] the add action ([ComboBackAction]).
 */
fun k_2.e(
    viewState: ComboViewState,
    onAction: ComboClickHandler,
    onEvent: (ComboSideEffect) -> Unit,
    onTabSelect: ComboTabSelectHandler,
    onItemClear: ComboItemClearHandler,
    onDismiss: ComboDismissHandler,
    onSideSelect: TrackMerchCardCtaTapRef,
    composer: Composer,
    changed: Int,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    Column {
        ComboScreenLayout(viewState, listState, onAction, onDismiss, scope, onTabSelect, onItemClear, onSideSelect)
            .invoke(this, composer, 0)
        // Once both items are picked, the add button (its label the running total) hands the
        // view state's handler the add action.
        if (viewState.getPickStep() == ComboStep.SUMMARY) {
            val context = LocalContext.current
            Button(onClick = { onEvent(ComboBackAction.INSTANCE) }) { Text(k_2.R(viewState.getAddButtonLabel(), context)) }
        }
    }
}
