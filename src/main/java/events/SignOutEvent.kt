package events

/**
 * Posted on the event bus when the user signs out.
 */
class SignOutEvent
