/*
 * Suspending callable that fetches schedules and stockouts for the current cafe id and cart order
 * type, with true as the third argument.
 */
package com.telneto.bread.features.home

import com.telneto.bread.common.models.ScheduleAndStockout

class LoadSchedulesLambda(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(): ScheduleAndStockout {
        return viewModel.schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(
            viewModel.menuModel.cafeIdProvider.cafeId(),
            viewModel.cartModel().orderType(),
            true
        )
    }
}
