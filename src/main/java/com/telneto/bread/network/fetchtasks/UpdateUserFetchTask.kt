/*
 * Sends a user profile update for a billing id. init injects the user service, and call() passes
 * the request to the inherited execute, typed Void so no response body is modelled.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.User
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.UserService
import javax.inject.Inject

@Deprecated("Use Suspend function instead")
class UpdateUserFetchTask(
    private val billingId: String?,
    private val user: User?
) : RetrofitCallback<Void>() {

    @Inject
    lateinit var userService: UserService

    init {
        UpdateUserFetchTask_MembersInjector.injectUserService(
            this,
            AppInjector.component.userServiceProvider.get()
        )
    }

    fun call() {
        // user may be null and is passed on unchanged as the body.
        execute(
            userService.updateUser(
                billingId,
                user
            )
        )
    }
}
