package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.common.models.CustomizationInformation

suspend fun CustomizationViewModel.fetchCustomizations(): CustomizationInformation? {
    // Without optSet, item id 0 is sent to the use case.
    return fetchCustomizationsUseCase.loadCustomizationInfo(
        currentCafeModel.getCurrentCafeId(),
        optSet?.itemId ?: 0L
    )
}
