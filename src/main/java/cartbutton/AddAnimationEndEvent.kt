package cartbutton

/** Posted on the app's event bus when a cart button's add animation has ended. */
class AddAnimationEndEvent
