package com.telneto.bread.features.menu.productgrid

import androidx.annotation.DrawableRes
import com.telneto.bread.common.extensions.StringResource

/**
 * The add-to-cart control of a product card: the text it starts with, the label and icon it shows
 * once the product is selected, and whether it is selected.
 */
data class ProductGridCartAction(
    @JvmField val initialText: StringResource,
    @JvmField val selectedLabel: StringResource,
    @DrawableRes @JvmField val selectedIconRes: Int,
    @JvmField val isSelected: Boolean = false,
) {
    /** The text the control animates to after a tap: the selected label. */
    @JvmField
    val animatedText: StringResource = selectedLabel
}
