/*
 * Holds the display data for one selectable variant of a modifier item, tied to that item by
 * modifierItemId.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.foundation.lazy.z_2
import androidx.compose.runtime.n2_2

data class ModifierItemVariantView(
    val name: String,
    val id: Long,
    val price: String?,
    val isSelected: n2_2<Boolean>,
    val variantType: String,
    val onSelect: z_2 = z_2(29, 0),
    val modifierItemId: Long
)
