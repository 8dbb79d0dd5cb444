package app.orderconfirmation

import app.order.status.SealedVariant
import orderstatus.OrderStatusState

/**
 * What the order confirmation header shows: the order's progress, a headline and a description;
 * [status] is the tracker state they were made from.
 */
data class HeaderState(
    val orderProgress: SealedVariant,
    val headline: String,
    val description: String,
    val status: OrderStatusState = OrderStatusState.Initial,
)
