package com.telneto.bread.features.search

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.R
import com.telneto.bread.common.models.GlobalConfig

/**
 * State lives in MutableState holders, so copy() shares them with the original. Callbacks default
 * to no-ops.
 */
data class MenuSearchViewState(
    val onEvent: (Any) -> Unit = {},
    @StringRes val placeholder: Int = R.string.search_menu,
    val items: MutableState<List<Any>> = mutableStateOf(listOf()),
    val isSearching: MutableState<Boolean> = mutableStateOf(false),
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val searchText: MutableState<String> = mutableStateOf(""),
    val noResultsFound: MutableState<Boolean> = mutableStateOf(false),
    val onSearchBarTap: () -> Unit = {},
    val trackKeyBoardDismissOrEnter: () -> Unit = {},
    val searchSuggestions: MutableState<List<Any>> = mutableStateOf(listOf()),
    val previouslyOrdered: MutableState<List<Any>> = mutableStateOf(listOf()),
    val menuSearchHeaders: GlobalConfig.MenuSearchHeaders? = null,
    /** How the last analysed search was started: "SUGGESTED" or "TEXT". */
    val searchType: MutableState<String> = mutableStateOf(""),
    /** Set when the search service's config could not be loaded. */
    val hasError: MutableState<Boolean> = mutableStateOf(false),
) {
    fun onTextChanged(text: String) {
       // Typing opens search if it is not already open.
       if (!isSearching.value) {
            isSearching.value = true
        }
        // The field shows the text without line breaks, the event gets it as typed
        searchText.value = text.replace("\n", "")
        // The raw text goes out, so "a\nb" shows as "ab" but is sent as "a\nb".
        onEvent(SearchOnType(text = text))
    }
}
