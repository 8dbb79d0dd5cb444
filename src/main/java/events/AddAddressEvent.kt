package events

/**
 * Posted on the event bus when a saved address was added; the profile screen shows the result.
 */
class AddAddressEvent(@JvmField val success: Boolean)
