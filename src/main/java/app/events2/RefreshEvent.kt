package app.events2

/**
 * Posted on the event bus to ask the showing screen to reload.
 */
class RefreshEvent
