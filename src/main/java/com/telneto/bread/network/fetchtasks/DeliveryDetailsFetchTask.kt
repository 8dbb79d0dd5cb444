/*
 * Fetches delivery details for one order through DeliveryService and delivers a
 * DeliveryDetailsResponse via the inherited callback. The order id is required, while the cafe id
 * may be null and is passed on as is. Init sets the service before call() can run.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.DeliveryDetailsResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.DeliveryService
import javax.inject.Inject

// used to fetch delivery details
class DeliveryDetailsFetchTask(private val orderId: String, private val cafeId: Long?) :
    RetrofitCallback<DeliveryDetailsResponse>() {
    @Inject lateinit var deliveryService: DeliveryService

    init {
        // inject dependencies from the app component
        DeliveryDetailsFetchTask_MembersInjector.injectDeliveryService(
            this,
            AppGlobals.appComponent.deliveryServiceProvider.get(),
        )
    }

    fun call() {
        execute(deliveryService.fetchDeliveryDetails(orderId, cafeId))
    }
}
