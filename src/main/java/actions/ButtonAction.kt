package actions

/** A button's tap: what runs when it is pressed (the cart item buttons take one). */
typealias ButtonAction = () -> Unit

/** The cart's button taps, under the name the compiled cart rows cast them to. */
typealias CartClickAction = ButtonAction
