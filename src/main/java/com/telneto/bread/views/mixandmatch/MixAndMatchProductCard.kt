package com.telneto.bread.views.mixandmatch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.util.k_2
import com.telneto.bread.features.menu.productgrid.ProductGridItem

/**
 * One product of the mix-and-match list: its name and price line (a tap opens the product), the
 * select button (its selected label once chosen) and, where the product has one, the customize
 * button; each goes to the matching handler of [state].
 */
@Composable
fun MixAndMatchProductCard(product: ProductGridItem, state: ProductCards) {
    val context = LocalContext.current
    Column(Modifier.clickable { state.onProductPress(product.placardId, product.name, product.isSelected) }) {
        Text(product.name)
        product.description?.let { Text(it.text) }
        product.addToCartAction?.let { action ->
            val label = if (product.isSelected) action.selectedLabel else action.initialText
            Text(k_2.R(label, context), Modifier.clickable { state.onSelectPress(product) })
        }
        product.customizeAction?.let { label ->
            Text(k_2.R(label, context), Modifier.clickable { state.onCustomizePress(product.placardId, product.name, product.isSelected) })
        }
    }
}
