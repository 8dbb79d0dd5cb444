/*
 * Sends a password change for a billing ID through UserService. The ChangePassword object is
 * passed as given, even when null, and the call goes to the inherited execute with a Void result
 * type.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.ChangePassword
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.UserService
import app.di2.AppComponent
import app.di3.ComponentHolder
import javax.inject.Inject

class UpdateUserPasswordTask(private val billingId: String?, private val changePassword: ChangePassword?) : RetrofitCallback<Void>() {

    @Inject
    lateinit var userService: UserService

    init {
        val mAppComponent = ComponentHolder.appComponent
        // The cast fails if the held component is not an AppComponent.
        UpdateUserPasswordTask_MembersInjector.injectUserService(this, (mAppComponent as AppComponent).userServiceProvider.get())
    }

    fun call() {
        val call = userService.changePassword(billingId, changePassword)
        execute(call)
    }
}
