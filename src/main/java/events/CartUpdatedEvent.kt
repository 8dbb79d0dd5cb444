package events

/**
 * Posted on the event bus when the cart changed.
 */
class CartUpdatedEvent
