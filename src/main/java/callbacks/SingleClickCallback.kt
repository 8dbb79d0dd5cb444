package callbacks

/** Marks a receiver of debounced single clicks. */
interface SingleClickCallback
