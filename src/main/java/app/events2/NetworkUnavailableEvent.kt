package app.events2

/**
 * Posted on the event bus when a call fails for want of a network.
 */
class NetworkUnavailableEvent
