/*
 * Requests the social integration record for one billing ID. The constructor fills socialService
 * from the app component held in ComponentHolder. call() then builds the request and passes it to
 * the inherited execute, which takes a SocialIntegration result.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.SocialIntegration
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SocialService
import app.di2.AppComponent
import app.di3.ComponentHolder
import javax.inject.Inject

class SocialIntegrationFetchTask constructor(private val billingId: String?) : RetrofitCallback<SocialIntegration>() {

    @Inject
    lateinit var socialService: SocialService

    init {
        val appComponent = ComponentHolder.appComponent
        SocialIntegrationFetchTask_MembersInjector.injectSocialService(this, (appComponent as AppComponent).socialServiceProvider.get())
    }

    fun call() {
        val call = socialService.getSocialIntegration(billingId)
        execute(call)
    }

}
