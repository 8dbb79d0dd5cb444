/*
 * Asks the order schedule repository for schedule and stockout data. It passes the cart session's
 * cafe id as a Long, the cart id and true, and the result may be null.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.ScheduleAndStockout

class FetchScheduleAndStockoutSuspendLambda(private val cart: CartRepository) {
    suspend operator fun invoke(): ScheduleAndStockout? {
        val orderScheduleRepository = cart.orderScheduleRepository
        val cafeId = cart.cartSession.cafeId.toLong()
        val cartId = cart.cartSession.cartId
        return orderScheduleRepository.fetchScheduleAndStockout(cafeId, cartId, true)
    }
}
