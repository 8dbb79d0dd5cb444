/*
 * Wraps the combo screen's view state and six callbacks in a composable function object; invoking
 * it with a Composer forwards all seven values, the composer and flags from
 * ComposeUtils.updateChangedFlags(9) to k_2.e. The changed argument and the changedFlags
 * constructor value take no part in that call.
 */
package com.telneto.bread.features.menu.combo

import androidx.compose.runtime.Composer
import coil.util.k_2
import app.orderui.ComposeUtils
import com.telneto.bread.features.menu.combo.ComboSideEffect as Event

class ComboScreenContent(
    val viewState: ComboViewState,
    val onAction: ComboClickHandler,
    val onEvent: (Event) -> Unit,
    val onTabSelect: ComboTabSelectHandler,
    val onItemClear: ComboItemClearHandler,
    val onDismiss: ComboDismissHandler,
    val onSideSelect: TrackMerchCardCtaTapRef,
    changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        k_2.e(
            viewState,
            onAction,
            onEvent,
            onTabSelect,
            onItemClear,
            onDismiss,
            onSideSelect,
            composer,
            ComposeUtils.updateChangedFlags(9),
        )
    }
}
