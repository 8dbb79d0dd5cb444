/*
 * Applies a stockout fetch result to the view model inside a coroutine. A success stores non-null
 * ScheduleAndStockout data on the placard details model. An error logs the exception with the
 * model's placardId and then signals errorEvent. Any other state is ignored.
 */
package com.telneto.bread.features.pdp

import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.common.utils.emitSignal
import kotlinx.coroutines.CoroutineScope

class PlacardFetchResultHandler(
    private val result: ResultState<*>,
    private val viewModel: PlacardDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (result) {
            is SuccessResult<*> -> {
                val stockout = result.data as ScheduleAndStockout?
                if (stockout != null) {
                    // A null payload keeps whatever stockout was stored before.
                    viewModel.placardDetailsModel.stockout = stockout
                }
            }
            is ErrorResult -> {
                val error = result.exception
                val msg = "Failed to retrieve Placard. Results: $error for Placard Id: ${viewModel.placardDetailsModel.placardId}"
                viewModel.crashlyticsHelper.log(msg)
                viewModel.errorEvent.emitSignal()
            }

            else -> {}
        }
    }
}
