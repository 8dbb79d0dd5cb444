/*
 * Fetches user details for a billing id: init injects the account service, and call() passes the
 * request to the inherited execute, typed to receive UserDetails.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.UserDetails
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AccountService
import javax.inject.Inject

@Deprecated("Use Suspend function instead")
class UserDetailsFetchTask(
    private val billingId: String?
) : RetrofitCallback<UserDetails>() {

    @Inject
    lateinit var accountService: AccountService

    init {
        UserDetailsFetchTask_MembersInjector.injectAccountService(
            this,
            AppInjector.component.accountServiceProvider.get()
        )
    }

    fun call() {
        // A null billingId is passed on as is.
        execute(accountService.getUserDetails(billingId))
    }
}
