package events

/** Marks a subscriber of bus events. */
interface EventListener
