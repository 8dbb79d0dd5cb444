package app.location

/**
 * How far the user lets the app use location, as [LocationPermissionChecker] reads it from the
 * granted permissions; [analytic] is the value the opt-status analytics send.
 */
enum class LocationAuthorization(val analytic: String) {
    INDETERMINATE("Not Determined"),
    AUTHORIZED_ALWAYS_FINE("Always Precise"),
    AUTHORIZED_ALWAYS_COARSE("Always Approximate"),
    AUTHORIZED_WHEN_IN_USE_FINE("When In Use Precise"),
    AUTHORIZED_WHEN_IN_USE_COARSE("When In Use Approximate"),
}
