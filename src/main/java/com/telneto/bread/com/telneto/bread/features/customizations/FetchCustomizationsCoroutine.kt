/*
 * Loads customization info for the current cafe and the optSet item, passing item id 0 when optSet
 * is null.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.common.models.CustomizationInformation

suspend fun CustomizationViewModel.fetchCustomizations(): CustomizationInformation? {
    return currentCafeModel.loadCustomizationInfo(
        cafeSelectionManager.currentCafeId,
        optSet?.itemId ?: 0L
    )
}
