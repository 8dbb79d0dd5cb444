package cartbutton

/** Posted on the app's event bus when a cart update has finished: the cart buttons take taps again. */
class EnableCartButtonEvent
