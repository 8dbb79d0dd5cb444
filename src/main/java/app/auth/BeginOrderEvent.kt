package app.auth

/**
 * Posted on the event bus when the user starts an order.
 */
class BeginOrderEvent
