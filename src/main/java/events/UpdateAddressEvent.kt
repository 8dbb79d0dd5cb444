package events

/**
 * Posted on the event bus when a saved address was updated; the profile screen shows the result.
 */
class UpdateAddressEvent
