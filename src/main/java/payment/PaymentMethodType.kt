package payment

/**
 * The section a payment method card belongs to on the payment screens.
 */
enum class PaymentMethodType {
    Credit_Cards,
    Gift_Cards,
}
