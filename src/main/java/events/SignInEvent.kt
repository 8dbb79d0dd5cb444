package events

/**
 * Posted on the event bus when the sign-in state changes; [signedIn] is true once the user is
 * signed in.
 */
class SignInEvent(val signedIn: Boolean)
