/*
 * Asks BringgService for an ETA between two coordinate pairs and passes the call to the
 * RetrofitCallback base.
 */
package com.telneto.bread.network.fetchtasks

import app.di2.AppComponent
import app.di3.ComponentHolder

import com.telneto.bread.common.models.BringgETAResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.BringgService

import javax.inject.Inject

class ETAFetchTask(
    fromLat: Double?,
    fromLong: Double?,
    toLat: Double?,
    toLong: Double?
): RetrofitCallback<BringgETAResponse>() {

    @Inject
    lateinit var bringgService: BringgService

    /**
     * Built once as "lat,long" text. A null coordinate becomes the text null, so (40.1, null)
     * gives "40.1,null".
     */
    private val origin = "$fromLat,$fromLong"
    private val destination = "$toLat,$toLong"

    init {
        ETAFetchTask_MembersInjector.injectBringgService(
            this, (ComponentHolder.component as AppComponent).bringgServiceProvider.get())
    }

    fun call() {
        execute(bringgService.getETA(origin, destination))
    }
}
