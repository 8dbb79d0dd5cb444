package events

/** Posted on the event bus when the order's chosen pickup or delivery time has passed. */
class FulfillmentTimeExpiredEvent
