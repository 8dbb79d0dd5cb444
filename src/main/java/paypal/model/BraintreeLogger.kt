package paypal.model

/**
 * The PayPal flow's log of what happened in a payment, one per payment view model. Nothing writes to it.
 */
class BraintreeLogger
