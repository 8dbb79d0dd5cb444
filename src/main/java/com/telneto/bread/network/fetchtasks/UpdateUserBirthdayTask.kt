/*
 * Sends a birth date update for a billing id. init injects the account service, and call() passes
 * the request to the inherited execute, typed to receive a BirthDate back.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AccountService
import javax.inject.Inject

class UpdateUserBirthdayTask(
    private val billingId: String?,
    private val userBirthday: BirthDate?
) : RetrofitCallback<BirthDate>() {

    @Inject
    lateinit var accountService: AccountService

    init {
        UpdateUserBirthdayTask_MembersInjector.injectAccountService(
            this,
            AppInjector.component.accountServiceProvider.get()
        )
    }

    fun call() {
        // Either argument may be null and is passed on unchanged.
        execute(accountService.updateUserBirthday(billingId, userBirthday))
    }
}
