package events

/**
 * Posted on the event bus when the menu has been loaded.
 */
class MenuLoadedEvent
