package events

/** Marks a receiver of dismiss events. */
interface DismissEventListener
