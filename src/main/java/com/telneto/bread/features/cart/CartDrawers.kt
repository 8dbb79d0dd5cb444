package com.telneto.bread.features.cart

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutContent
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutDrawerState
import com.telneto.bread.features.cart.bakeryUpsellDrawer.ModalDrawer
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerState
import com.telneto.bread.features.faraway.FarAwayDrawerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The cart screen's drawers that renderCartScreen reaches under the shrunk helper names k_2.h, k_2.c,
 * k_2.d and g_2.v. Written as extensions here, beside their one caller, because k_2 and g_2 are
 * already compiled while the drawers' state types are not yet.
 */

/**
 * The far-away drawer: its title and text with the two buttons; back dismisses it. Shown while
 * [data] says it is visible.
 */
@Composable
fun k_2.h(data: FarAwayDrawerData, onPrimaryCtaClick: () -> Unit, onSecondaryCtaClick: () -> Unit, dismiss: () -> Unit) {
    if (!data.isVisible) return
    BackHandler { dismiss() }
    Column {
        Text(data.title)
        Text(data.content)
        TextButton(onClick = onPrimaryCtaClick) { Text(data.primaryButtonText) }
        TextButton(onClick = onSecondaryCtaClick) { Text(data.secondaryButtonText) }
    }
}

/**
 * The bakery upsell drawer (none without a [state]): the upsell sheet on [modalState]; closing hides the sheet on
 * [coroutineScope], and [refreshCart] runs once the drawer has done its work.
 */
@Composable
fun k_2.c(state: UpsellDrawerState?, modalState: ModalBottomSheetState, refreshCart: () -> Unit, coroutineScope: CoroutineScope) {
    if (state == null) return
    ModalDrawer(state, modalState, rememberScrollState(), { coroutineScope.launch { modalState.hide() } }, refreshCart)
}

/** The checkout drawer: the checkout content in a sheet on [sheetState]. */
@Composable
fun k_2.d(state: CheckoutDrawerState, sheetState: ModalBottomSheetState) {
    ModalBottomSheetLayout(sheetContent = { CheckoutContent(state) }, sheetState = sheetState, content = {})
}

/** While [isVisible], the row of [icons] (drawable ids) shown over the screen. */
@Composable
fun g_2.v(icons: List<Int>, isVisible: Boolean) {
    if (!isVisible) return
    Row {
        icons.forEach { Image(painterResource(it), null) }
    }
}
