package app.location

/**
 * How far the app has started: a deep link is handled at once only when [isReadyForDeepLink];
 * before that it is parked, and from [NOT_BOOTED] the splash screen is started first.
 */
enum class AppBootState(val isReadyForDeepLink: Boolean) {
    NOT_BOOTED(false),
    READY(true),
}
