/*
 * Requests the most recent cafe for a billing id and hands the call to the inherited
 * RetrofitCallback execute.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import javax.inject.Inject

class MostRecentCafeFetchTask(private val billingId: String?) : RetrofitCallback<SearchCafesResponse>() {

    @Inject
    lateinit var subscriptionService: SubscriptionService

    /**
     * A null billing id is passed through to the service unchanged.
     */
    fun call() {
        execute(subscriptionService.getMostRecentCafe(billingId))
    }

    init {
        val appComponent = AppGlobals.appComponent
        subscriptionService = appComponent.subscriptionService.get()
    }
}
