package app.events2

/**
 * Posted on the event bus when the app goes to the background.
 */
class AppBackgroundEvent
