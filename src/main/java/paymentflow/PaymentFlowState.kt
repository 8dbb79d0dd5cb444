package paymentflow

/**
 * Whether the payment methods screen is choosing a method for an order or editing the stored
 * ones.
 */
enum class PaymentFlowState {
    SELECTION,
    EDIT,
}
