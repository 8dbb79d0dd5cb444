package orderstatus

import app.order.status.OrderProgress
import app.order.status.SealedVariant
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

    /** The tracker state the header shows: a late order the alert one, else its step (received, preparing, ready). */
    fun toProgress(status: OrderStatusState): SealedVariant =
        when (status) {
            OrderStatusState.Late -> OrderProgress.Alert
            OrderStatusState.InPrep -> SealedVariant.Gamma.INSTANCE
            OrderStatusState.Ready -> SealedVariant.Delta.INSTANCE
            else -> OrderProgress.Placed
        }
}
