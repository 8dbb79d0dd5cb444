package events

/** Marks a receiver of bus events. */
interface EventCallback
