package events

/**
 * Posted on the event bus after a stored payment card was removed.
 */
class CardRemovedEvent
