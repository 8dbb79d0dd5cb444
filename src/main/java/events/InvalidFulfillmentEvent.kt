package events

/**
 * Posted on the event bus when the server refuses the cart's fulfillment (pickup or delivery time).
 */
class InvalidFulfillmentEvent
