package orderstatus

/**
 * An order's progress as the order status service reports it; [Initial] until the first answer.
 */
enum class OrderStatusState {
    Initial,
    Received,
    Placed,
    InPrep,
    Ready,
    Late,
}
