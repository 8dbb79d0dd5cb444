package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

class HowPointsWorkEventHandler(
    private val receiver: HowPointsWorkActivity
) : (HowPointsWorkEvent) -> Unit {
    /**
     * The event value is ignored; every event runs the same login-aware health check.
     */
    override fun invoke(event: HowPointsWorkEvent) {
        val loggedIn = receiver.telnetoAccountManager.isLoggedIn()
        val authenticationHelper = receiver.authenticationHelper
        authenticationHelper.showHealthCheckOrContinue(receiver, receiver, loggedIn)
    }
}
