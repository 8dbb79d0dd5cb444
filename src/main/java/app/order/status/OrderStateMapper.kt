package app.order.status

import com.telneto.bread.common.models.OrderConfirmationContent

fun SealedVariant.toOrderStatus(): OrderConfirmationContent.OrderStatus {
    // Every variant is listed: Beta is past the fulfillment time, Gamma preparing, Alpha in
    // progress, Delta ready, Epsilon received. SealedVariant is a Java class, so the compiler
    // cannot see that the list is complete; else stands for no variant.
    return when (this) {
        SealedVariant.Beta.INSTANCE -> OrderConfirmationContent.OrderStatus.PAST_FULFILLMENT_TIME
        SealedVariant.Gamma.INSTANCE -> OrderConfirmationContent.OrderStatus.PREPARING
        is ErrorState -> OrderConfirmationContent.OrderStatus.PREPARING
        SealedVariant.Alpha.INSTANCE -> OrderConfirmationContent.OrderStatus.PREPARING
        SealedVariant.Delta.INSTANCE -> OrderConfirmationContent.OrderStatus.READY
        SealedVariant.Epsilon.INSTANCE -> OrderConfirmationContent.OrderStatus.RECEIVED
        else -> OrderConfirmationContent.OrderStatus.PREPARING
    }
}
