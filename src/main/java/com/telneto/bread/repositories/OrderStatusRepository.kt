/*
 * Emits order status updates for one order as a cold flow. The flow waits until 30 minutes before
 * the fulfillment time, using the injected clock, and then polls every 15 seconds. It maps the
 * first returned order's status-event keys to a state and reports in-prep orders past their time
 * as Late. Failed polls are emitted as ErrorState without stopping the loop, and the flow
 * completes after emitting Ready.
 */
package com.telneto.bread.repositories

import com.telneto.bread.network.services.OrderStatusService
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.order.status.ErrorState
import app.order.status.OrderStatusRequest
import orderstatus.OrderStatusState

class OrderStatusRepository @Inject constructor(
    private val orderStatusService: OrderStatusService,
    private val clock: Clock
) {
    companion object {
        internal const val DEFAULT_INT = 0
        private const val ORDER_STATUS_FETCH_DELAY = 15_000L // 15 seconds
        private const val FETCH_DELAY_DURATION_IN_MS = 30 * 60 * 1000L // 30 minutes in milliseconds
    }

    // Starts polling 30 minutes before the fulfillment time and stops once the order is ready.
    fun pollOrderStatus(id: Long, fulfillmentTimeMs: Long): Flow<Any> = flow {
        // For a 12:00 fulfillment, a collection starting at 11:00 waits 30 minutes; one starting
        // at 11:45 gives a negative value and polls at once.
        val delayTimeMillis =
            fulfillmentTimeMs.minus(FETCH_DELAY_DURATION_IN_MS) - clock.millis()

        if (delayTimeMillis > 0L) delay(delayTimeMillis)

        var currentStatus: OrderStatusState? = null
        while (true) {
            try {
                val response =
                    orderStatusService.getOrderStatus(
                        OrderStatusRequest(listOf(id))
                    )
                // Keys are checked from most to least advanced, so kitchenComplete wins even if
                // earlier keys remain. A null body, an empty list or null events yields null, and
                // nothing is emitted for that poll.
                currentStatus =
                    response.body()?.firstOrNull()?.statusEvents?.let {
                        when {
                            it.containsKey("kitchenComplete") -> OrderStatusState.Ready // Order Ready
                            it.containsKey("kitchenSend") -> OrderStatusState.InPrep // Order In Prep
                            it.containsKey("PAID") -> OrderStatusState.Placed // Order Placed
                            else -> OrderStatusState.Received // Order Received
                        }
                    }.let { status ->
                        if (clock.millis() > fulfillmentTimeMs && status == OrderStatusState.InPrep) {
                            OrderStatusState.Late // Order Late
                        } else status
                    }
                if (currentStatus != null) {
                    emit(currentStatus)
                    // Ready is the only state that ends the loop; every other outcome waits and
                    // polls again.
                    if (currentStatus == OrderStatusState.Ready) break // order complete
                }
            } catch (error: Exception) {
                // The error is emitted and the loop continues, so the next poll still runs after
                // the usual delay.
                emit(ErrorState(error))
            }
            delay(ORDER_STATUS_FETCH_DELAY)
        }
    }
}
