/*
 * Signs a user in on the calling thread and returns the raw Retrofit Response. It first waits for
 * KountSessionCollector to finish, then runs the login call. Both injected members are set in
 * init, so call() may follow construction at once, and call() blocks its thread both while waiting
 * and during the request.
 */
package com.telneto.bread.network.fetchtasks

import app.auth2.KountSessionCollector
import app.injection.AppGlobals
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.AuthenticationRequest
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.network.services.LoginService
import com.telneto.bread.network.utils.GlobalConfigModel
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import retrofit2.Response

/**
 * The class has no callback base, so the caller handles the Response, its status included, itself.
 */
class SynchronizedSignInTask(private val username: String?, private val password: String?) {

    @Throws(TelnetoException::class, InterruptedException::class)
    fun call(): Response<AuthenticationResponse> {
        // A null or empty password throws TelnetoException before any collection or network call
        // happens.
        if (!password.isNullOrEmpty()) {
            // Block until the Kount session collection has finished before logging in
            val countDownLatch = CountDownLatch(1)
            // The latch starts at one, so the single countDown in the completion callback is what
            // releases await, and the enabled flag from config is passed to collect.
            KountSessionCollector.collect(globalConfigModel.isKountEnabled) { countDownLatch.countDown() }
            countDownLatch.await()
        } else {
            throw TelnetoException()
        }

        // Call.execute runs the request synchronously and returns the Response, even for an error
        // status, and the username is sent even if null.
        return loginService.login(AuthenticationRequest(username, password)).execute()
    }

    @Inject
    lateinit var loginService: LoginService

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    /**
     * Both members come from the shared component, so config is read when call() runs.
     */
    init {
        val component = AppGlobals.component
        SynchronizedSignInTask_MembersInjector.injectLoginService(this, component.loginServiceProvider.get())
        SynchronizedSignInTask_MembersInjector.injectGlobalConfigModel(
            this,
            component.globalConfigModelProvider.get()
        )
    }
}
