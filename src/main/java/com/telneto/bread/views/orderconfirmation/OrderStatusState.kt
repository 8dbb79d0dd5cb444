package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.OrderType

/**
 * What the order status screen's header shows: the thanks line, when the order arrives or is
 * ready, its price line, and the need-help action.
 */
data class OrderStatusState(
    val orderType: OrderType,
    val thanksMessage: StringResource,
    val arrivalMessage: StringResource,
    val totalPrice: StringResource,
    val onNeedHelp: () -> Unit,
)
