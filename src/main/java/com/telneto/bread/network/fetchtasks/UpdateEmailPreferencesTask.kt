/*
 * Updates email preferences for a billing id: init injects the service, and call() invokes
 * updateEmailPreferencesAsync directly instead of passing a request to the inherited execute,
 * discarding whatever it returns.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.EmailPreferences
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.EmailPreferencesService
import javax.inject.Inject

class UpdateEmailPreferencesTask(
    private val billingId: String?,
    private val emailPreferences: EmailPreferences?
) : RetrofitCallback<Void?>() {
    @Inject
    lateinit var emailPreferencesService: EmailPreferencesService

    init {
        UpdateEmailPreferencesTask_MembersInjector.injectEmailPreferencesService(
            this,
            AppInjector.component.emailPreferencesServiceProvider.get()
        )
    }

    /**
     * Because call() is a suspend function, it must run in a coroutine, and anything the service
     * call throws propagates to the caller.
     */
    suspend fun call() {
        emailPreferencesService.updateEmailPreferencesAsync(
            billingId,
            emailPreferences
        )
    }
}
