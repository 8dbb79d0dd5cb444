package com.telneto.bread.features.payment

/**
 * The kinds of payment method the add-payment row offers.
 */
enum class AddPaymentMethodType {
    CREDIT_CARD,
    GIFT_CARD,
    PAYPAL,
    PAYPAL_UPDATE,
    AAFES,
}
