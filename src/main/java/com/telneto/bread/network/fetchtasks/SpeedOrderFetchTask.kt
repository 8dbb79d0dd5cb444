/*
 * Fetches speed-order data for a billing ID and an order amount through PastOrderService. The
 * service is injected at construction, so call() can be invoked right after the task is built.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.SpeedOrderDataModel
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PastOrderService
import app.di2.AppComponent
import app.di3.ComponentHolder
import javax.inject.Inject

class SpeedOrderFetchTask(private val billingId: String?, private val orderAmount: String?) : RetrofitCallback<SpeedOrderDataModel>() {

    @Inject
    lateinit var pastOrderService: PastOrderService

    init {
        // Throws ClassCastException if ComponentHolder holds a component that is not an
        // AppComponent.
        SpeedOrderFetchTask_MembersInjector.injectPastOrderService(this, (ComponentHolder.appComponent as AppComponent).pastOrderServiceProvider.get())
    }

    fun call() {
        val call = pastOrderService.fetchSpeedOrderData(billingId, orderAmount)
        execute(call)
    }

}
