/*
 * Fetches schedules and stockouts for the current cafe and fulfillment date, then fetches the
 * placard. Because `collect` suspends until the first flow completes, the placard request starts
 * only afterwards. Stockout results and loaded placards are handled on the main dispatcher. Errors
 * go to `PlacardFetchFailureLogger`, and other result states are ignored.
 */
package com.telneto.bread.features.pdp

import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlacardStockoutLoader(
    private val viewModel: PlacardDetailsViewModel,
    private val callback: () -> Unit
) {
    suspend fun load() {
        viewModel.run {
            ApiHelper.performOperation {
                schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(
                    menuModel.cafeIdProvider.currentCafeId, cartModel.formattedFulfillmentDate, true
                )
            }.collect { withContext(Dispatchers.Main, PlacardFetchResultHandler(it, this)) }

            // The callback reaches `PlacardLoadedHandler` only on success, so an error or other
            // state never invokes it.
            sessionTracker.getPlacard(placardDetailsModel.placardId)
                .collect {
                    when (it) {
                        is SuccessResult<*> -> withContext(Dispatchers.Main, PlacardLoadedHandler(this, it, callback))
                        is ErrorResult -> PlacardFetchFailureLogger(this, it).log()
                        else -> {}
                    }
                }
        }
    }
}
