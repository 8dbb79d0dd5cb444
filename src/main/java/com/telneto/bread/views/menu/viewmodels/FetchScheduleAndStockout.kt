/*
 * Fetches schedules and stockouts for the current cafe and the cart's order type through the view
 * model's schedules model, passing false.
 */
package com.telneto.bread.views.menu.viewmodels

import com.telneto.bread.common.models.ScheduleAndStockout

class FetchScheduleAndStockout(private val viewModel: MenuCategoryViewModel) {

    suspend fun invoke(): ScheduleAndStockout = viewModel.schedulesAndQuantityRulesModel
        .fetchSchedulesAndStockouts(
            viewModel.currentCafeModel.getCurrentCafeId(),
            viewModel.getCartModel().getOrderType(),
            false
        )
}
