/*
 * Reports the list's first visible item index to onVisibleItem each time that index changes, for
 * as long as this composable stays composed.
 */
package com.telneto.bread.features.menu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.orderui.ComposeUtils
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun VisibleItemsEffect(
    listState: LazyListState,
    onVisibleItem: (Int) -> Unit
) {
    // Keyed on listState, so passing a different state object cancels the old collection and
    // starts a new one.
    LaunchedEffect(listState) {
        ComposeUtils.observeAsFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { onVisibleItem(it) }
    }
}
