package placard

/** Marks a receiver of placard callbacks. */
interface PlacardCallbacks
