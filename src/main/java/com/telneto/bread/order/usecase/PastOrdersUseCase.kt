/*
 * Loads order history on the IO dispatcher, drops mix-and-match orders when that feature is off,
 * and looks up each distinct cafe those orders mention concurrently. The kept orders are also
 * written to a shared companion field.
 */
package com.telneto.bread.order.usecase

import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.models.hasMixAndMatch
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.isMixAndMatchEnabled
import com.telneto.bread.order.OrderMenuRepository as NotificationStore
import com.telneto.bread.order.repository.CafeLookupRepository
import com.telneto.bread.order.repository.OrderHistoryRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class PastOrdersUseCase @Inject constructor(
    private val orderHistoryRepository: OrderHistoryRepository,
    private val cafeInfoRepository: CafeLookupRepository,
    val globalConfigModel: GlobalConfigModel,
    private val menuModel: NotificationStore,
) {

    suspend fun loadPastOrders() : PastOrdersResult = withContext(Dispatchers.IO) {

        // Keeps an order unless mix-and-match is disabled and the order uses it.
        val orders = orderHistoryRepository.getOrderHistory()

                .filterNot { orders ->
                    !globalConfigModel.isMixAndMatchEnabled() &&
                            orders.hasMixAndMatch(menuModel)
                }

        val distinctCafes = orders.filter { it.cafes != null }
                .flatMap { it.cafes ?: emptyList() }
                .distinctBy { it.cafeId }

        // Lookups run concurrently, one per cafe id; null results are dropped, so cafes may hold
        // fewer entries than distinctCafes.
        val cafes = distinctCafes.map {
            async { cafeInfoRepository.findCafeById(it.cafeId, false) }
        }.awaitAll().filterNotNull()

        lastPastOrders = orders
        PastOrdersResult(orders, cafes)
    }

    companion object {
        /**
         * Overwritten on every successful load; empty until then.
         */
        var lastPastOrders: List<PastOrder> = listOf()
    }
}
