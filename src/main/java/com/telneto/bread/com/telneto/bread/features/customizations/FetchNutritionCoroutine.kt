/*
 * Requests dynamic nutrition and pricing from the owner's menu service for the given request. It
 * is scoped to the current cafe id of the supplied CafeSelectionManager rather than one read from
 * the owner.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.NutritionAndPriceInformation
import com.telneto.bread.order.CafeSelectionManager

suspend fun fetchNutrition(
    owner: CustomizationViewModel,
    model: CafeSelectionManager,
    request: DynamicNutritionAndPricingRequest
): NutritionAndPriceInformation? {

    return owner.menuService.fetchNutritionAndPricing(
        model.currentCafeId,
        request
    )
}
