/*
 * Handles a callback value in one of two ways chosen by kind: kind 0 posts a schedule-and-stockout
 * result, and any other kind navigates to a category.
 */
package com.telneto.bread.views.menu.viewmodels

import com.telneto.bread.common.models.ScheduleAndStockout

class MenuCallback<T>(
        private val kind: Int,
        private val viewModel: MenuCategoryViewModel
) : (T) -> Unit {

    override fun invoke(t : T) {
        when (kind) {
            0 -> {
                val stockout = t as ScheduleAndStockout?
                if (stockout?.schedules != null && stockout.stockouts != null) {
                    viewModel.stateHolder.postValue(stockout)
                }
            }
            else -> {
                // The value must be a Long here, otherwise the cast throws.
                val id = t as Long
                viewModel.navigateToCategoryById(id, 0L)
            }
        }
    }
}
