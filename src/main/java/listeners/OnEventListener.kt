package listeners

/** Marks a receiver of events. */
interface OnEventListener
