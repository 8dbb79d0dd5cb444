package app.navigation

/** The screens the app navigates to, by activity class; the subscription screens have a web form too. */
interface FeatureRoute {
    fun getSubscriptionLandingActivity(useWeb: Boolean): Class<*>

    fun getSubscriptionManagementActivity(useWeb: Boolean): Class<*>

    fun getSubscriptionRegistrationActivity(useWeb: Boolean): Class<*>
}
