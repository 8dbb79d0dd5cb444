/*
 * Asks the past-order service for the ids of recent cafes tied to one billing id, typed as a List
 * of Long. The service is set in init, and call() passes the stored billingId, which may be null,
 * into that request before handing it to execute.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PastOrderService
import javax.inject.Inject

class RecentCafesFetchTask(private val billingId: String?) : RetrofitCallback<List<Long>>() {

    @Inject
    lateinit var pastOrderService: PastOrderService

    init {
        RecentCafesFetchTask_MembersInjector.injectPastOrderService(
            this,
            AppGlobals.component.pastOrderServiceProvider.get()
        )
    }

    fun call() {
        execute(pastOrderService.fetchRecentCafes(billingId))
    }
}
