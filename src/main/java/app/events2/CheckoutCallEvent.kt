package app.events2

/**
 * Posted on the event bus when a checkout call has finished; the cart summary then refreshes the
 * schedules and stock-outs.
 */
class CheckoutCallEvent
