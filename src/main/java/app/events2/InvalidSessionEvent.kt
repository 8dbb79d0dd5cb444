package app.events2

/**
 * Posted on the event bus when the back end refuses the signed-in session.
 */
class InvalidSessionEvent
