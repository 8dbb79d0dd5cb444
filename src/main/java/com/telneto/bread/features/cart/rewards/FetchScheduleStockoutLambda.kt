/*
 * Wraps the schedule and stockout fetch as a suspend lambda. It reads the cafe id and fulfillment
 * date from the view model's cartState each time it is called, and the result may be null.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.ScheduleAndStockout

internal class FetchScheduleStockoutLambda(
    private val viewModel: RewardsCartViewModel
) : suspend () -> ScheduleAndStockout? {
    override suspend fun invoke(): ScheduleAndStockout? {
        return viewModel.schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(
            viewModel.cartState.cafeId.toLong(),
            viewModel.cartState.fulfillmentDate,
            true
        )
    }
}
