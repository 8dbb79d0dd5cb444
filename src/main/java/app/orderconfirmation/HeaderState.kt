package app.orderconfirmation

import app.order.status.OrderProgress

/** What the order confirmation header shows: the order's progress, a headline and a description. */
data class HeaderState(
    val orderProgress: OrderProgress,
    val headline: String,
    val description: String,
)
