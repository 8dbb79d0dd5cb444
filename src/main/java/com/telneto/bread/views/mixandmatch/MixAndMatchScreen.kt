package com.telneto.bread.views.mixandmatch

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.activityresult.rememberLauncher
import app.dorlavel.MerchCardContent
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.p as MixAndMatchNavBar
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigateWithBundleState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.models.startActivity

/**
 * The mix-and-match screen: the nav bar with the chosen selections (back asks the view model), the
 * merch card, the category strip and product cards, the sodium warning where the café has it, and
 * the add button. The view model's menu actions go to [onMenuAction]; its navigation is carried out
 * here (a page opens, the first page or a dismissal closes the screen). The product page opens for a
 * result, which [ActivityResultHandler] hands back to the view model's selections.
 */
@Composable
fun MixAndMatchScreen(viewModel: MixAndMatchViewModel, onMenuAction: (Any?) -> Unit) {
    val context = LocalContext.current
    val placardLauncher = rememberLauncher(ActivityResultContracts.StartActivityForResult()) {
        ActivityResultHandler(viewModel)(it as? ActivityResult)
    }
    LaunchedEffect(viewModel) {
        viewModel.eventLogger.collect { action -> onMenuAction(action) }
        viewModel.navigator.onCallback { state ->
            when (state) {
                is NavigateToState -> state.data.startActivity(context)
                is NavigateWithBundleState ->
                    placardLauncher.launch(Intent(context, state.destination).putExtra("PLACARD_BUNDLE", state.bundle))
                NavigationState.ShownResult, NavigationState.DismissedResult -> (context as? Activity)?.finish()
                else -> {}
            }
        }
    }
    val state = viewModel.uiState.value
    Column(Modifier.fillMaxSize()) {
        MixAndMatchNavBar(state.selections) { state.onBack() }
        state.merchCard?.let { MerchCardContent(it, currentComposer, 0) }
        MixAndMatchContent(Modifier, state.selectedCategoryIndex, state.productIndex, state.productCardsState)
        if (state.showSodiumWarning) {
            Text(stringResource(R.string.menu_item_sodium_warning_text))
        }
        Button(onClick = { state.onCtaClick() }, enabled = state.isCtaEnabled) {
            Text(k_2.R(state.ctaText, context))
        }
    }
}
