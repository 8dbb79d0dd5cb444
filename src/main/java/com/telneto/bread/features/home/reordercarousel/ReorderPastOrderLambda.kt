/*
 * Wraps one past order as a suspend action that calls the view model's reorderUseCase.reorder on
 * that order, passing true.
 */
package com.telneto.bread.features.home.reordercarousel

import com.telneto.bread.common.models.PastOrder

class ReorderPastOrderLambda(
    private val viewModel: ReorderCarouselViewModel,
    private val pastOrder: PastOrder
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.reorderUseCase.reorder(pastOrder, true)
    }
}
