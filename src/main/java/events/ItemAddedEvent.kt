package events

/** Posted on the app's event bus when an add button has finished adding its item. */
class ItemAddedEvent
