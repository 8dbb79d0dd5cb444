/*
 * Draws the menu search header bar and switches between an active layout and an idle layout based
 * on viewState.isSearching. Both layouts read the same search text, header hint and placeholder
 * resource from MenuSearchViewState, and both pass every edit to viewState.onTextChanged. The
 * active layout adds a Cancel label whose click runs DismissSearchAction with the current focus
 * manager. The idle layout wires StartSearchDelegate as the search action instead. In either
 * state, the optional back arrow calls onBackClick.
 */
package com.telneto.bread.features.search.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.adobe.marketing.mobile.internal.util.Y
import com.telneto.bread.R
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.searchBar
import com.telneto.bread.features.search.MenuSearchViewState

import app.ui.typography.ColorParser
import theme.Dimens

@Composable
fun SearchBar(
    viewState: MenuSearchViewState,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // This value is added to the fixed 8 dp top padding below, so the bar's top spacing grows with
    // it.
    val bottomInset = Y()
    val menuSearchHeaders = viewState.menuSearchHeaders
    val hintText = menuSearchHeaders?.hintText
    // This flag is read once per composition, and it alone decides which of the two Row layouts is
    // emitted.
    val searchActive = viewState.run { isSearching.value }
    val searchText = viewState.searchText
    val placeholder = viewState.placeholder


    // For example, with showBackButton true the start padding is 0 dp, so the arrow sits flush at
    // the edge. With it false the bar is inset by Dimens.horizontalPadding. The top padding is
    // always 8 dp plus bottomInset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorParser.searchBarBackground)
            .padding(
                start = if (showBackButton) 0.dp else Dimens.horizontalPadding,
                top = 8.dp + bottomInset,
                end = Dimens.horizontalPadding,
                bottom = Dimens.bottomPadding
            )
    ) {
        if (searchActive) {
            // Centering vertically lines up the arrow, the field and the Cancel label along one
            // axis.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                if (showBackButton)
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }

                // A weight of 1f gives the field all the width left over after the optional arrow
                // and the Cancel label are measured, so Cancel is never pushed off screen.
                Row(modifier = Modifier.weight(1f)) {
                    // Header hint text takes priority. The placeholder resource is read only when
                    // hintText is null.
                    // Done searches the text as typed; the clear icon empties it.
                    searchBar(
                        text = searchText.value,
                        placeholder = hintText ?: stringResource(placeholder),
                        onChange = { viewState.onTextChanged(it) },
                        onClear = ClearSearchAction(viewState),
                        onFocus = SearchAndCloseDelegate(viewState),
                        autoFocus = searchActive,
                        singleLine = true,
                        testTag = "search_bar"
                    )
                }

                // The focus manager is captured here so that the dismiss action built on click can
                // work with the focus state of this composition.
                Text(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier
                        .clickable(onClick = DismissSearchAction(viewState, focusManager))
                        .padding(start = 6.dp),
                    color = Color.d
                )
            }
        } else
            Row(modifier = Modifier.weight(1f)) {
                // In the idle layout the arrow sits inside the weighted Row, so it shares the
                // field's width instead of taking separate space.
                if (showBackButton)
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                // The done action here starts a search rather than dismissing one. The test tag
                // also differs from the active bar, so UI tests can tell the two states apart.
                // Read-only: a tap on the bar opens the search.
                searchBar(
                    text = searchText.value,
                    placeholder = hintText ?: stringResource(placeholder),
                    onChange = { viewState.onTextChanged(it) },
                    onSearch = StartSearchDelegate(viewState),
                    showClear = true,
                    testTag = "initiate_search"
                )
            }
    }
}
