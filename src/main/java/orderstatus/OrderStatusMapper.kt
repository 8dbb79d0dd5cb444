package orderstatus

import app.order.status.OrderProgress
import com.telneto.bread.common.models.OrderConfirmationContent

/** Maps an order's [OrderStatusState] to the config's tracker status and to the header's progress. */
object OrderStatusMapper {

    fun toTrackerStatus(status: OrderStatusState): OrderConfirmationContent.OrderStatus =
        when (status) {
            OrderStatusState.Initial, OrderStatusState.Received, OrderStatusState.Placed ->
                OrderConfirmationContent.OrderStatus.RECEIVED
            OrderStatusState.InPrep -> OrderConfirmationContent.OrderStatus.PREPARING
            OrderStatusState.Ready -> OrderConfirmationContent.OrderStatus.READY
            OrderStatusState.Late -> OrderConfirmationContent.OrderStatus.PAST_FULFILLMENT_TIME
        }

    /** A late order shows the alert header; every other state shows the placed one. */
    fun toProgress(status: OrderStatusState): OrderProgress =
        if (status == OrderStatusState.Late) OrderProgress.Alert else OrderProgress.Placed
}
