package paypal.model

/**
 * One run of the PayPal payment flow, held by the doubled payment view model while the flow is open.
 * Nothing reads its contents.
 */
class PaymentSession
