/*
 * Fetches delivery cafe info for a billing id, delivery address and order total, typed to a
 * CafeHoursResponse. The address and total are wrapped once at construction, and the past-order
 * service is injected in init before call() is used.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.DeliveryCafeFetchParameters
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PastOrderService

import app.di2.AppComponent
import app.di3.ComponentHolder

import javax.inject.Inject

class DeliveryCafeFetchTask(
  private val billingId: String?,
  deliveryAddress: String?,
  orderTotal: String?,
) : RetrofitCallback<CafeHoursResponse>() {
  @Inject
  lateinit var pastOrderService: PastOrderService
  /**
   * Address and total are not kept as separate fields; only this wrapper holds them, and every
   * call() sends the same instance.
   */
  private val deliveryCafeFetchParameters: DeliveryCafeFetchParameters = DeliveryCafeFetchParameters(deliveryAddress, orderTotal)
  init {
    DeliveryCafeFetchTask_MembersInjector.injectPastOrderService(
      this,
      (ComponentHolder.appComponent as AppComponent).pastOrderServiceProvider.get(),
    )
  }

  fun call() {
    val call = pastOrderService.fetchDeliveryCafeInfo(billingId, deliveryCafeFetchParameters)
    execute(call)
  }
}
