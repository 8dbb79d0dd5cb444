package events

/**
 * Posted on the event bus when the cart was cleared or replaced.
 */
class CartResetEvent
