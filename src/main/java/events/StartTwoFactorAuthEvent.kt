package events

/**
 * Posted on the event bus when a sign-in asks for a second factor: the home screen opens the
 * two-factor screens when [shouldStart] is set.
 */
data class StartTwoFactorAuthEvent(
    val shouldStart: Boolean,
    val token: String?,
    val type: String?,
)
