package events

/**
 * Posted on the event bus when the profile's details are loaded again.
 */
class ProfileRefreshEvent
