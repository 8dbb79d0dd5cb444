/*
 * Asks the authentication service to start a password reset and expects a PasswordResetResponse in
 * return. The service is injected in init, so call() works as soon as the task is built.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.PasswordResetRequest
import com.telneto.bread.common.models.PasswordResetResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AuthenticationService
import javax.inject.Inject

class RequestPasswordResetTask(private val passwordResetRequest: PasswordResetRequest?) :
    RetrofitCallback<PasswordResetResponse>() {

    @Inject
    lateinit var authenticationService: AuthenticationService

    init {
        RequestPasswordResetTask_MembersInjector.injectAuthenticationService(
            this,
            AppGlobals.component.authenticationServiceProvider.get()
        )
    }

    fun call() {
        // The request object is passed as given, null included, and call() may be run more than
        // once, each time building a new request.
        execute(authenticationService.resetPassword(passwordResetRequest))
    }
}
