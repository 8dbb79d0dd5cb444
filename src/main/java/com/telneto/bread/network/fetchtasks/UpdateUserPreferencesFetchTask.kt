/*
 * Sends updated user preferences for a billing id through the account service, which init injects.
 * call() passes the request to the inherited execute, typed Void so no response body is modelled.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.UserPreferences
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AccountService
import javax.inject.Inject

class UpdateUserPreferencesFetchTask(
    private val billingId: String?,
    private val userPreferences: UserPreferences?
) : RetrofitCallback<Void>() {

    @Inject
    lateinit var accountService: AccountService

    init {
        UpdateUserPreferencesFetchTask_MembersInjector.injectAccountService(
            this,
            AppInjector.component.accountServiceProvider.get()
        )
    }

    fun call() {
        // Both arguments go through unchanged, null included.
        execute(accountService.updateUserPreferences(billingId, userPreferences))
    }
}
