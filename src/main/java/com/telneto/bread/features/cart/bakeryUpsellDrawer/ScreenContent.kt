package com.telneto.bread.features.cart.bakeryUpsellDrawer

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import app.cart.ui.DrawerData

/**
 * Draws nothing when cartItem is null, whatever the items list holds.
 */
@Composable
internal fun ScreenContent(
    items: List<ProductCardItem>,
    cartItem: DrawerData?,
    onClose: () -> Unit,
    onComplete: () -> Unit,
    onAddItemToCart: (ProductCardItem) -> Unit,
    onProductPress: (ProductCardItem) -> Unit,
    onCustomizeCtaPress: (ProductCardItem) -> Unit
) = cartItem?.let {
    // The scroll position starts at the top and is remembered across recompositions.
    ModalDrawer(
        scrollState = rememberScrollState(0),
        onClose = onClose,
        complete = onComplete,
        data = items,
        bakeryUpsellCopy = cartItem,
        addToCart = onAddItemToCart,
        itemDetails = onProductPress,
        customizeCallback = onCustomizeCtaPress
    )
}
