/*
 * Wraps one repository call for schedules and stockouts as a sequence of ResultState values sent
 * into a producer scope.
 */
package com.telneto.bread.order

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.channels.ProducerScope

class StockoutsFetchCollector(
    private val repository: OrderScheduleRepository,
    private val cafeId: Long,
    private val fulfillmentDate : String,
    private val shouldRefresh : Boolean,
){
    /**
     * Every call sends three values in a fixed order. Ready comes first, then either SuccessResult
     * holding the repository's shared ScheduleAndStockout or an error state, and Loading comes
     * last.
     */
    suspend operator fun invoke(
        scope: ProducerScope<ResultState<ScheduleAndStockout>>,
    ) {
        scope.send(ResultState.Ready())
        try {
            repository
                .fetchSchedulesAndStockouts(cafeId, fulfillmentDate, shouldRefresh)
                .apply { scope.send(SuccessResult(this)) }
        } catch (e: TelnetoException) {
            // Non-Telneto exceptions below are wrapped by ApiHelper, so collectors only ever
            // receive a TelnetoException as the error.
            scope.send(ResultState.factory.ofError(e))
        } catch (e: Exception) {
            // Any other exception is converted by ApiHelper.makeTelnetoException before it is sent
            // as an error.
            scope.send(
                ResultState.factory.ofError(
                    ApiHelper.makeTelnetoException(
                        e
                    )
                )
            )
        } finally {
            // Because this runs in finally, Loading follows both a success and an error.
            scope.send(ResultState.Loading())
        }

    }
}
