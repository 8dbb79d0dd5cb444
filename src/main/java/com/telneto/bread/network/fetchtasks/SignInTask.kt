package com.telneto.bread.network.fetchtasks

import app.auth2.KountSessionCollector
import app.injection.AppGlobals
import com.telneto.bread.common.models.AuthenticationRequest
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.LoginService
import com.telneto.bread.network.utils.GlobalConfigModel
import javax.inject.Inject

/**
 * Signs in with a user name and password. Once the Kount session is collected, the credentials
 * go to the login service and the result reaches the task's callback. AuthManager reuses one
 * task: [setCredentials] replaces what the next call sends.
 */
class SignInTask(private var username: String?, private var password: String?) :
    RetrofitCallback<AuthenticationResponse>() {

    @Inject
    lateinit var loginService: LoginService

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    init {
        val component = AppGlobals.component
        SignInTask_MembersInjector.injectLoginService(this, component.loginServiceProvider.get())
        SignInTask_MembersInjector.injectGlobalConfigModel(this, component.globalConfigModelProvider.get())
    }

    fun setCredentials(username: String?, password: String?) {
        this.username = username
        this.password = password
    }

    fun call() {
        KountSessionCollector.collect(globalConfigModel.isKountEnabled) {
            execute(loginService.login(AuthenticationRequest(username, password)))
        }
    }

    companion object {
        /** The login [task] sends once the Kount session is collected. */
        @JvmStatic
        fun deferredSignIn(task: SignInTask) = task.execute(task.loginService.login(AuthenticationRequest(task.username, task.password)))
    }
}
