package app.events2

/**
 * Posted on the event bus to ask for the stored payment methods to be fetched again.
 */
class FetchPaymentMethodsEvent
