package cartbutton

/** Posted on the app's event bus while a cart update runs: the cart buttons stop taking taps. */
class DisableCartButtonEvent
