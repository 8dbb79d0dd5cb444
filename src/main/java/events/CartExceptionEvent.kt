package events

/** Posted on the event bus when the cart can't be checked out (items no longer available). */
class CartExceptionEvent
