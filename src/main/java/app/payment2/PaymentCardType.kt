package app.payment2

/** The kind of a stored payment card (gift card, credit card, PayPal, military, campus): the payment method types. */
typealias PaymentCardType = app.location.PaymentMethodType
