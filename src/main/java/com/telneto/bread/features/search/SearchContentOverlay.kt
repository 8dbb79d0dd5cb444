package com.telneto.bread.features.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import coil.util.k_2
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda
import com.telneto.bread.features.search.composables.DismissSearchAction

/**
 * The search screen's body (`k_2.o` in the compiled screen): while a search is open, its list of
 * recent searches, suggestions and results over the full width (back closes the search); otherwise
 * the wrapped screen. [onBack] is the screen's own back, which the host activity handles.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun k_2.o(content: (Composer, Int) -> Unit, viewModel: MenuSearchViewModel, onBack: () -> Unit) {
    val state = viewModel.searchState
    val focusManager = LocalFocusManager.current
    BackHandler(state.isSearching.value, DismissSearchAction(state, focusManager))
    if (state.isSearching.value) {
        LazyColumn(Modifier.fillMaxWidth().padding(16.dp)) {
            ConfirmCafeLambda(state, 11, focusManager, viewModel)(this)
        }
    } else {
        content(currentComposer, 0)
    }
}
