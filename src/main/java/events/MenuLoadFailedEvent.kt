package events

/**
 * Posted on the event bus when the menu could not be loaded.
 */
class MenuLoadFailedEvent
