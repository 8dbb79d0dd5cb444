package app.navigation

/** The screens the app navigates to, by activity class; the subscription screens have a web form too. */
interface FeatureRoute {
    fun getSubscriptionLandingActivity(useWeb: Boolean): Class<*>

    fun getSubscriptionManagementActivity(useWeb: Boolean): Class<*>

    fun getSubscriptionRegistrationActivity(useWeb: Boolean): Class<*>

    /** The home screen. */
    val homeActivityClass: Class<*>

    /** The sign-in screen. */
    val signInActivityClass: Class<*>

    /** The phone-number confirmation (one-time passcode) screen. */
    val phoneConfirmationActivityClass: Class<*>
}
