package com.telneto.bread.features.pdp.retiredplacard

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigateWithBundleState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.models.startActivity
import com.telneto.bread.features.menu.ShowAuthDrawer

/**
 * The page of a product no longer on the menu: its retired label, name and description, the
 * recommended replacements (each added to the cart or opened to customize) and a way back to the
 * menu. A product that needs an account asks [openSigninDrawer] (refreshing, from search); the
 * view model's navigation is carried out here.
 */
@Composable
fun RetiredPlacardScreen(
    viewModel: RetiredPlacardViewModel = viewModel(),
    openSigninDrawer: (Boolean, Boolean) -> Unit,
) {
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        viewModel.menuManager.eventChannel.collect { event ->
            if (event is ShowAuthDrawer) openSigninDrawer(true, event.isFromMenuSearch)
        }
        viewModel.productManager.onCallback { state ->
            when (state) {
                is NavigateToState -> state.data.startActivity(context)
                is NavigateWithBundleState ->
                    context.startActivity(Intent(context, state.destination).putExtra("PLACARD_BUNDLE", state.bundle))
                NavigationState.DismissedResult -> (context as? Activity)?.finish()
                else -> {}
            }
        }
    }
    val state = viewModel.viewState.value ?: return
    Column(Modifier.fillMaxSize()) {
        Text(state.retiredReasonLabel)
        Text(state.productTitle)
        Text(state.productDescription)
        state.recommendationsTitle?.let { Text(it) }
        state.recommendationsDescription?.let { Text(it) }
        state.recommendationsItems.value.forEach { product ->
            Text(product.name)
            product.addToCartAction?.let { action ->
                Text(k_2.R(action.initialText, context), Modifier.clickable { ProductActionHandler(viewModel, product, 0)(product) })
            }
            product.customizeAction?.let { label ->
                Text(k_2.R(label, context), Modifier.clickable { ProductActionHandler(viewModel, product, 1)(product) })
            }
        }
        Button(onClick = RetiredPlacardAction(viewModel, 0)) {
            Text(stringResource(R.string.nav_menu))
        }
    }
}

/**
 * [RetiredPlacardScreen] in the compiled form the placard's content (Java) calls: the composer and flags
 * follow. [showUpsell] opens the upsell drawer; this screen's adds finish through the menu controller's
 * own callback, so it is not called here.
 */
fun RetiredPlacardScreen(
    viewModel: RetiredPlacardViewModel,
    openSigninDrawer: (Boolean, Boolean) -> Unit,
    showUpsell: () -> Unit,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
) = RetiredPlacardScreen(viewModel, openSigninDrawer)
