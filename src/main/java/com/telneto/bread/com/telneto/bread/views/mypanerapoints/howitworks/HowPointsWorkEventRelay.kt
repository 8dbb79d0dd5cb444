/*
 * Works as a HowItWorksSection listener: each invocation checks whether the account is logged in
 * and forwards that flag, with the activity, to showHealthCheckOrContinue.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

class HowPointsWorkEventRelay(
    private val receiver: HowPointsWorkActivity
) : (HowItWorksSection) -> Unit {
    override fun invoke(event: HowItWorksSection) {
        val loggedIn = receiver.telnetoAccountManager.isLoggedIn()
        val authenticationHelper = receiver.authenticationHelper
        authenticationHelper.showHealthCheckOrContinue(receiver, receiver, loggedIn)
    }
}
