/*
 * Submits survey feedback to the given url with a parameter map through SurveyService, typed as
 * Void. Both url and params pass through unchanged, including null.
 */
package com.telneto.bread.network.fetchtasks

import app.di2.AppComponent
import app.di3.ComponentHolder

import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SurveyService

import javax.inject.Inject

class SurveyTask(private val url: String?, private val params: Map<String, String>?) : RetrofitCallback<Void>() {
    @Inject
    lateinit var surveyService: SurveyService

    init {
        SurveyTask_MembersInjector.injectSurveyService(
            this, (ComponentHolder.component as AppComponent).surveyServiceProvider.get())
    }

    fun call() {
        execute(surveyService.submitFeedback(url, params))
    }
}
