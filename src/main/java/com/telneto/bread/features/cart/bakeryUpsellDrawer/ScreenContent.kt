package com.telneto.bread.features.cart.bakeryUpsellDrawer

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import app.cart.ui.DrawerData

/**
 * Draws nothing when cartItem is null, whatever the items list holds. The drawer shows [state] (the
 * screen's upsell state) with these items, offer copy and callbacks, on a sheet that opens expanded.
 */
@Composable
internal fun ScreenContent(
    items: List<ProductCardItem>,
    cartItem: DrawerData?,
    onClose: () -> Unit,
    onComplete: () -> Unit,
    onAddItemToCart: (ProductCardItem) -> Unit,
    onProductPress: (ProductCardItem) -> Unit,
    onCustomizeCtaPress: (ProductCardItem) -> Unit,
    state: UpsellDrawerState,
) = cartItem?.let {
    // The scroll position starts at the top and is remembered across recompositions.
    ModalDrawer(
        state = state.copy(
            items = items,
            data = cartItem,
            onAddItemToCart = onAddItemToCart,
            onProductPress = onProductPress,
            onCustomizeCtaPress = onCustomizeCtaPress,
        ),
        modalState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded),
        scrollState = rememberScrollState(0),
        dismissDrawer = onClose,
        complete = onComplete,
    )
}
