package app.order.status

import com.telneto.bread.common.models.OrderConfirmationContent

fun SealedVariant.toOrderStatus(): OrderConfirmationContent.OrderStatus {
    // There is no else branch, so every variant must be listed here for this to compile.
    return when (this) {
        SealedVariant.PastFulfillmentTime -> OrderConfirmationContent.OrderStatus.PAST_FULFILLMENT_TIME
        SealedVariant.Preparing -> OrderConfirmationContent.OrderStatus.PREPARING
        is ErrorState -> OrderConfirmationContent.OrderStatus.PREPARING
        SealedVariant.InProgress -> OrderConfirmationContent.OrderStatus.PREPARING
        SealedVariant.Ready -> OrderConfirmationContent.OrderStatus.READY
        SealedVariant.Received -> OrderConfirmationContent.OrderStatus.RECEIVED
    }
}
