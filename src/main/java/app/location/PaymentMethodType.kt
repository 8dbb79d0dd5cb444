package app.location

/**
 * The kind of payment method chosen or stored: picks the payment flow and its analytics.
 */
enum class PaymentMethodType {
    CREDIT_CARD,
    EGIFTCARD,
    PAYPAL,
    MILITARY_CARD,
    CAMPUS_CARD,
    GIFT_CARD,
    APPLE_PAY,
}
