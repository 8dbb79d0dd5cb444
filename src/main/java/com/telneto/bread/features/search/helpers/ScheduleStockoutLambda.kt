package com.telneto.bread.features.search.helpers

import com.telneto.bread.common.models.ScheduleAndStockout

/**
 * The suspending request that returns the cafe's schedules and stockouts; it reads the cart's cafe
 * and fulfillment date on each call.
 */
internal class ScheduleStockoutLambda(
    private val outer: SearchPlacardViewModel
) : suspend () -> ScheduleAndStockout? {
    override suspend fun invoke(): ScheduleAndStockout? =
        // Fetches the schedules and stockouts for the cart's cafe, refreshing them.
        outer.schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(
            outer.cartModel.cafeId!!,
            outer.cartModel.formattedFulfillmentDate,
            true
        )
}
