package com.telneto.bread.features.cafesearch.screens.cafesearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.CafeActionCallback
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.searchBar

/**
 * The café search screen: a back button, the search bar, then either the address suggestions
 * (while typing) or the cafés found, each with its details and a button to choose it. A search
 * that found no café shows the no-cafés message instead.
 */
@Composable
fun CafeSearchScreenView(
    onIntent: (CafeSearchAction) -> Unit,
    viewState: CafeSearchViewState,
    onBack: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        IconButton(onClick = onBack) {
            Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
        }
        searchBar(
            text = viewState.searchText.value,
            placeholder = stringResource(viewState.placeholder),
            onChange = viewState::searchOnType,
            onClear = viewState::clearSearchText,
            onFocus = viewState::searchAndClose,
            autoFocus = viewState.isSearching.value,
        )
        if (viewState.isSearching.value) {
            // Picking a suggestion searches around that address.
            viewState.addresses.value.forEach { address ->
                Text(
                    address.displayAddress,
                    Modifier.padding(8.dp).clickable {
                        viewState.isSearching.value = false
                        onIntent(OnAddressSelect(address))
                    }
                )
            }
        } else if (viewState.cafes.isEmpty()) {
            if (viewState.searchText.value.isNotBlank()) {
                Text(stringResource(R.string.no_cafes_from_search_area), Modifier.padding(16.dp))
            }
        } else {
            viewState.cafes.forEach { cafe ->
                if (cafe.filterDisclaimer != null) {
                    // The row between the cafés that match the pick-up filters and the rest.
                    Text(resolve(cafe.filterDisclaimer), Modifier.padding(8.dp))
                } else {
                    Column(Modifier.padding(8.dp)) {
                        Text(cafe.name, Modifier.clickable(onClick = CafeActionCallback(viewState, cafe, 0)))
                        Text(cafe.address)
                        cafe.openUntil?.let { Text(resolve(it)) }
                        Button(onClick = CafeActionCallback(viewState, cafe, 1)) {
                            Text(stringResource(R.string.select_cafe))
                        }
                    }
                }
            }
        }
    }
}

/** The text of [text]: its resource with its arguments, or its plain string. */
@Composable
private fun resolve(text: StringResource): String =
    if (text.resId != text.noResourceId) stringResource(text.resId, *text.args) else text.string
