/*
 * Carries a list of order ids typed Any?, so entries may be null.
 */
package app.order.status

data class OrderStatusRequest(
    val orderIds: List<Any?>,
)
