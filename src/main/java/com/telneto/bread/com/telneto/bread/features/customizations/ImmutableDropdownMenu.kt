package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telneto.bread.common.extensions.withTestTag

/**
 * The selected modifier's variants, one row each (its name and price); a tap hands the variant to
 * [onSelectionChanged].
 */
@Composable
fun ImmutableDropdownMenu(
    items: List<ModifierItemVariantView>,
    modifierItemView: ModifierItemView,
    onSelectionChanged: (ModifierItemVariantView) -> Unit
) {
    Column(Modifier.withTestTag("variant_menu_" + modifierItemView.id)) {
        for (variant in items) {
            val label = if (variant.price != null) variant.name + " " + variant.price else variant.name
            Text(text = label, modifier = Modifier.clickable { onSelectionChanged(variant) })
        }
    }
}
