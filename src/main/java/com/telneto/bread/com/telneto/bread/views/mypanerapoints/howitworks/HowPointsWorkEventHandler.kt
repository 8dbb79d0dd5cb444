/*
 * Acts as a function-typed HowItWorksSection callback: each call reads the activity's login state
 * and passes it, with the activity twice, to showHealthCheckOrContinue.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

class HowPointsWorkEventHandler(
    private val receiver: HowPointsWorkActivity
) : (HowItWorksSection) -> Unit {
    override fun invoke(event: HowItWorksSection) {
        val loggedIn = receiver.telnetoAccountManager.isLoggedIn()
        val authenticationHelper = receiver.authenticationHelper
        authenticationHelper.showHealthCheckOrContinue(receiver, receiver, loggedIn)
    }
}
