package app.location

import com.telneto.bread.common.models.OrderType

/**
 * Where a past order went, as the back end names it in a cart summary's "newDestination"; reorders
 * start an order of the matching [OrderType].
 */
enum class CartDestination(val toOrderType: OrderType) {
    togo(OrderType.RPU),
    curbside(OrderType.CURBSIDE),
    delivery(OrderType.DELIVERY),
    dinein(OrderType.DINEIN),
    drivethru(OrderType.DRIVE_THRU),
    unknown(OrderType.NONE),
}
