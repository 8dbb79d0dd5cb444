package com.telneto.bread.features.home

import cart.getFulfillmentTime
import com.telneto.bread.order.StockoutsFetchCollector
import com.telneto.bread.order.resolveTimeZone
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

/**
 * Coroutine that works out the order's fulfillment time, falling back to ten minutes from now
 * in the current cafe's time zone, and builds the stockouts request for that time.
 */
class FulfillmentTimeLambda(
    private val homeViewModel: HomeViewModel,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val orderCart = homeViewModel.orderCart
        val fulfillmentTime = orderCart.getFulfillmentTime()
        val fulfillmentDateTime = if (fulfillmentTime != null) {
            fulfillmentTime
        } else {
            // With no cart fulfillment time, use ten minutes ahead: 12:00 in the cafe's zone gives
            // 12:10.
            val timezone = homeViewModel.currentCafeModel.resolveTimeZone()
            // If the cafe time zone cannot be resolved, Joda uses the device default zone.
            val now = if (timezone != null) DateTime.now(timezone) else DateTime.now()
            now.plusMinutes(10)
        }
        val cafeId = homeViewModel.orderCart.getCafeId()
        val schedulesAndQuantityRulesModel = homeViewModel.schedulesAndQuantityRulesModel
        // Joda renders ISO-8601 text, offset included, for the stockouts request.
        val dateTimeStr = fulfillmentDateTime.toString()
        StockoutsFetchCollector(schedulesAndQuantityRulesModel, cafeId, dateTimeStr, false, null)
    }
}
