/*
 * Immutable display data for one product component: ids tying it to its modifier group and parent
 * item, image data, optional price and availability text, plus stock, allergen and removal flags.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class ProductComponentView(
    val name: String,
    val id: Long,
    val modGroupID: Long?,
    val parentModItemId: Long?,
    val asyncImageData: AsyncImageData,
    val price: String?,
    val availabilityMessage: StringResource?,
    val isOutOfStock: Boolean,
    val hasAllergenConflict: Boolean,
    val isRemovable: Boolean,
)
