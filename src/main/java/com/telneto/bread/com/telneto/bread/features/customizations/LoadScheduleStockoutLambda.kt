/*
 * Fetches schedules and stockouts for the menu's current cafe id and the cart's formatted
 * fulfillment date, passing true as the third argument, and returns the result.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationViewModel as CustomizationsViewModel

import com.telneto.bread.common.models.ScheduleAndStockout

internal class LoadScheduleStockoutLambda(private val viewModel: CustomizationsViewModel) {
    suspend operator fun invoke(): ScheduleAndStockout {
        // Both values are read on each call, so every invocation uses the current cafe and date.
        val cafeNumber = viewModel.menuModel.cafeIdProvider.currentCafeId
        val formattedFulfillmentDate = viewModel.cartModel.formattedFulfillmentDate
        return viewModel.schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(
            cafeNumber,
            formattedFulfillmentDate,
            true,
        )
    }
}
