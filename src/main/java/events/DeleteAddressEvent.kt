package events

/**
 * Posted on the event bus when a saved address was removed; the profile screen shows the result.
 */
class DeleteAddressEvent
