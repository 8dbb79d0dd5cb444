package events

/** Posted on the event bus once an order has been placed. */
class OrderPlacedEvent
