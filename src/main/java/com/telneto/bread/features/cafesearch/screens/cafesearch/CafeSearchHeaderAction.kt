package com.telneto.bread.features.cafesearch.screens.cafesearch

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R

/**
 * The café search header's action (compiled content, kind 0): while searching, Cancel clears the text and ends
 * the search; otherwise (header collapsed, no search bar) Search starts one.
 */
class CafeSearchHeaderAction(private val viewState: CafeSearchViewState, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        if (viewState.isSearching.value) {
            TextButton(onClick = {
                viewState.clearSearchText()
                viewState.isSearching.value = false
            }) { Text(stringResource(R.string.cancel)) }
        } else {
            TextButton(onClick = { viewState.startSearch() }) { Text(stringResource(R.string.search_nearby_cafes)) }
        }
    }
}
