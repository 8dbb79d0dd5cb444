/*
 * Holds the confirmation pages and finds the one whose orderConfigurations list the channel code
 * mapped for an order type.
 */
package com.telneto.bread.common.models

import com.telneto.bread.common.utils.OrderTypeChannelMap

data class OrderflowContent(
    val confirmation: List<OrderConfirmationPage>?
) {
    /**
     * Returns the first matching page, or null when confirmation is null or no page lists the
     * code.
     */
    fun findOrderConfirmationPage(orderType: OrderType): OrderConfirmationPage? {
        return confirmation?.find {
            it.orderConfigurations?.contains(OrderTypeChannelMap.channelCodes[orderType]) == true
        }
    }
}
