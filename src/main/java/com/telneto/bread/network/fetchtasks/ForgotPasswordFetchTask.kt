/*
 * Sends the forgot-password request for a billing id through a UserService injected in init. The
 * Call is typed Void, so it carries no response model.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.UserService
import javax.inject.Inject

class ForgotPasswordFetchTask(private val billingId: String?) : RetrofitCallback<Void>() {
    @Inject
    lateinit var userService: UserService

    init {
        ForgotPasswordFetchTask_MembersInjector.injectUserService(this, AppGlobals.appComponent.userServiceProvider.get())
    }

    fun call() {
        execute(userService.forgotPassword(billingId))
    }
}
