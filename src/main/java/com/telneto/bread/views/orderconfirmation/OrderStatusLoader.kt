/*
 * Polls the remote order status for the current order and feeds each emission to an
 * OrderStatusCollector, suspending until the flow completes.
 */
package com.telneto.bread.views.orderconfirmation

import kotlinx.coroutines.CoroutineScope

class OrderStatusLoader(
    private val viewModel: OrderConfirmationViewModel,
) {
    suspend fun load(scope: CoroutineScope): Unit {
        // A null order id returns at once without polling.
        val id = viewModel.order.orderId?.toLong() ?: return
        viewModel.remoteOrderStatusRepository
            .pollOrderStatus(id, viewModel.order.fulfillmentTimeMillis)
            .collect(OrderStatusCollector(viewModel))
    }
}
