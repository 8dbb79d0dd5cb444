/*
 * Requests email preferences for one billing id: construction injects the service, and call()
 * builds the request from it and passes it to the inherited execute.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.EmailPreferencesResponse
import app.di3.ComponentHolder as NetworkInjector
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.EmailPreferencesService

import javax.inject.Inject

class FetchEmailPreferencesTask(private val billingId: String?) : RetrofitCallback<EmailPreferencesResponse>() {

    @Inject
    lateinit var emailPreferencesService: EmailPreferencesService

    init {
        // Injecting in init means emailPreferencesService is set before any call() can run.
        NetworkInjector.component().inject(this)
    }

    fun call() {
        // billingId may be null and is passed through unchanged.
        execute(emailPreferencesService.getEmailPreferences(billingId))
    }
}
