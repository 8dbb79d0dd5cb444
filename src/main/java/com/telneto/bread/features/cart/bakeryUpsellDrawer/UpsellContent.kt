/*
 * Builds upsell drawer UI from parameters alone. UpsellContent stacks a close bar titled from the
 * drawer data, a section header whose style depends on a flag, and a badge of the items.
 * SecurityToggleSection wraps a single toggle row in a section card.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import coil.util.k_2
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.CloseNavBar
import com.telneto.bread.features.cart.composables.CartSectionHeader
import com.telneto.bread.features.cart.composables.CompactCartSectionHeader
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import com.telneto.bread.features.profile.settings.securityPreferences.ToggleRowState
import com.telneto.bread.views.composables.SecuritySettingsContent
import upsell.DrawerData

@Composable
internal fun UpsellContent(
    drawerData: DrawerData,
    activity: Context,
    items: List<ProductCardItem>,
    closeClick: () -> Unit,
    value: Boolean
) {
    
    TelnetoLayout {
        CloseNavBar(
            title = k_2.R(drawerData.title, activity),
            onClick = closeClick,
            colorStyle = CafeColorStyle.White
        )
        
        // True picks the compact header, which gets null as its second argument, and false uses
        // the full header.
        if (value) {
            CompactCartSectionHeader(drawerData.subHeader, null)
        } else {
            CartSectionHeader(drawerData.subHeader)
        }
        
        b_2.b {
            ProductBadge(items = items)
        }
        
    }
    
}

@Composable
internal fun SecurityToggleSection(
    toggleId: String,
    titleString: String,
    bodyString: String,
    value: Boolean,
    toggle: (Boolean) -> Unit
) {
    
    SectionCard {
        // The lambda is remembered with toggle and value as keys, so a new one is built only when
        // either changes, and it calls toggle with value.
        val onCheckedChange = remember(toggle, value) {{ toggle(value) }}
        
        // The unnamed arguments go by position: null, true, null and null fill the constructor's
        // fourth, sixth, eighth and ninth parameters.
        val toggleRowState = ToggleRowState(
            id = toggleId,
            title = titleString,
            subTitle = bodyString,
            null,
            isChecked = value,
            true,
            onCheckedChange = onCheckedChange,
            null,
            null
        )
        
        SecuritySettingsContent(toggleState = toggleRowState)
    }
    
}
