package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.UserPreferences
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AccountService
import javax.inject.Inject

/**
 * [UserPreferencesFetchTask] is a fetch task responsible
 * for getting the user preferences for a billing id from
 * the api.
 */
class UserPreferencesFetchTask(
    private val billingId: String?
) : RetrofitCallback<UserPreferences>() {

    @Inject
    lateinit var accountService: AccountService

    /**
     * The field is filled from the app component here, so the service is set even when no injector
     * runs on this instance.
     */
    init {
        accountService = AppGlobals.appComponent.accountServiceProvider.get()
    }

    fun call() {
        // A null billingId is passed on to the service unchanged.
        val call = accountService.getUserPreferences(billingId)
        execute(call)
    }
}
