/*
 * Chooses the recents screen body from the account state. The favorites tab gets a plain layout
 * with a header, and every other state embeds the list inside the search screen.
 */
package com.telneto.bread.features.recentsandfavorites

import androidx.compose.runtime.Composable
import com.telneto.bread.common.composables.layout.TelnetoLayout
import com.telneto.bread.features.search.SearchScreen

@Composable
internal fun RecentsScreenContent(activity: NewRecentsAndFavoritesActivity) {
    // The state is read during composition, so the branch follows its value at that moment.
    if (activity.recentsViewModel.accountState.value is FavoritesTab) {
        TelnetoLayout(
            content = { TelnetoLayoutContent(activity) }
        )
    } else {
        // Search opens already focused, and its perform-search callback is the authentication
        // drawer action. The wrapped screen ignores both of its arguments.
        SearchScreen(
            viewModel = activity.searchViewModel,
            isSearchFocused = true,
            screenName = NewRecentsAndFavoritesActivity::class.java.simpleName,
            performSearch = AuthenticationDrawerRef(activity) as (Any?, Any?) -> Unit,
            onSearchBarTap = {},
            onBack = RecentsActivityAction(activity, 1),
            wrappedScreen = { _, _ -> RecentsListLayout(activity) }
        )
    }
}

/**
 * Lays out the list on its own, without the back header that TelnetoLayoutContent adds.
 */
@Composable
internal fun RecentsListLayout(activity: NewRecentsAndFavoritesActivity) {
    TelnetoLayout(
        content = { RecentsListContent(activity) }
    )
}
