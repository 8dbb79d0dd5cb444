/*
 * Composable shell for the menu search screen. It records the screen name on the view model and
 * registers an activity-result launcher whose results go to the view model. It also starts
 * collectors for the view model's events and navigation callbacks. It then lays out a column with
 * the search bar above the wrapped screen content.
 */
package com.telneto.bread.features.search

import app.activityresult.rememberLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.m2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import coil.util.k_2
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda
import com.telneto.bread.features.pdp.NoOpCallback
import com.telneto.bread.features.pdp.retiredplacard.NavigationStateHandler
import com.telneto.bread.features.search.composables.SearchBar

@Composable
fun SearchScreen(
    viewModel: MenuSearchViewModel,
    isSearchFocused: Boolean,
    screenName: String,
    performSearch: (Any?, Any?) -> Unit,
    onSearchBarTap: () -> Unit,
    onBack: () -> Unit = NoOpCallback(11),
    wrappedScreen: (Composer, Int) -> Unit,
) {
    // Because the effect is keyed on Unit, the name is set once when the screen enters composition
    // and is not set again if screenName later changes.
    LaunchedEffect(Unit, SetSearchScreenName(viewModel, screenName))
    val context = LocalContext.current
    // The reference is typed on ActivityResult?, so an unchecked cast is needed to fit the
    // launcher's callback type.
    @Suppress("UNCHECKED_CAST")
    val launcher = rememberLauncher(StartActivityForResult(), OnActivityResultReference(viewModel) as (Any?) -> Unit)
    // The view model's events and navigation are collected once, while the screen is shown.
    LaunchedEffect(Unit) { viewModel.eventChannelManager.onEvent { ConfirmCafeLambda(viewModel, 10, onBack, performSearch)(it) } }
    // Each navigation callback is cast to SnackbarResult and handled with the context and the
    // launcher created above.
    LaunchedEffect(Unit) { viewModel.navigationManager.onCallback { NavigationStateHandler(context, launcher, 2)(it as SnackbarResult) } }
    Column(
        modifier = m2_2.c(Modifier, 1.0f)
            .background(Color.d, RectangleShape)
    ) {
        // The search bar is composed only while the search service is enabled; the wrapped content
        // below is composed in either case.
        if (viewModel.globalConfigModel.isSearchServiceEnabled()) {
            SearchBar(viewModel.searchState, isSearchFocused, onSearchBarTap)
        }
        k_2.o(wrappedScreen, viewModel, onBack)
    }
}
