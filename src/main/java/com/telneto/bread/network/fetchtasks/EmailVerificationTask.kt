/*
 * Asks the server to resend an email verification for the username given at construction, using an
 * EmailVerificationService set up in init.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.network.models.EmailVerification
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.EmailVerificationService
import javax.inject.Inject

class EmailVerificationTask(private val username: String?) : RetrofitCallback<EmailVerification.Response>() {
    @Inject
    lateinit var emailVerificationService: EmailVerificationService

    init {
        EmailVerificationTask_MembersInjector.injectEmailVerificationService(this, AppGlobals.appComponent.emailVerificationServiceProvider.get())
    }

    fun call() {
        // The username goes into the request as it is, including when it is null.
        val request = EmailVerification.Request(username)
        execute(emailVerificationService.resend(request))
    }
}
