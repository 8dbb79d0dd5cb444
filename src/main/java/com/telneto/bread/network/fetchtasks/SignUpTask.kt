/*
 * Registers a new account through the registration service, sending a source string along with the
 * sign-up request and expecting an AuthenticationResponse. The service is injected in init.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.SignUpRequest
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.RegistrationService
import javax.inject.Inject

class SignUpTask(private val registrationSource: String?,
                 private val signUpRequest: SignUpRequest?) : RetrofitCallback<AuthenticationResponse>() {

    @Inject
    lateinit var registrationService: RegistrationService

    init {
        SignUpTask_MembersInjector.injectRegistrationService(
            this,
            AppGlobals.component.registrationServiceProvider.get()
        )
    }

    fun call() {
        // Both arguments may be null and reach register unchanged, and this task does no checks on
        // them before the request is built.
        execute(registrationService.register(registrationSource, signUpRequest))
    }
}
