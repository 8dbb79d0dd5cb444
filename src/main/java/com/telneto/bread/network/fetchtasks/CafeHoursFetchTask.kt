/*
 * Requests a cafe's hours for an order type and amount through the inherited execute().
 * storeAndTransformCafe takes a CafeHoursResponse, writes its minimum order amount and delivery
 * ranges onto the same Cafe object, stores that cafe and selects it for the billing id and sign-in
 * state. The cafe service and cafe model are both injected in init.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.FulfillmentTypeHours
import com.telneto.bread.common.models.RangeInterval
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CafeService

import app.di2.AppComponent
import app.di3.ComponentHolder
import com.telneto.bread.network.models.CafesModel

import java.util.Collections

import javax.inject.Inject

class CafeHoursFetchTask @JvmOverloads constructor(
  private val cafe: Cafe?,
  private val orderType: String?,
  private val orderAmount: String?,
  private val billingId: String?,
  private val isSignedIn: Boolean,
  private val slotDays: String? = "14",
) : RetrofitCallback<CafeHoursResponse>() {
  @Inject
  lateinit var cafeService: CafeService

  @Inject
  lateinit var cafesModel: CafesModel

  init {
    val component = ComponentHolder.appComponent as AppComponent
    CafeHoursFetchTask_MembersInjector.injectCafeService(this, component.cafeServiceProvider.get())
    CafeHoursFetchTask_MembersInjector.injectCafesModel(this, component.cafesModel())
  }

  fun call() {
    val cafeId = cafe?.cafeId
    val distance = cafe?.distance
    // With a null cafe, cafeId.toString() sends the text "null" as the id, and distance is sent as
    // null.
    val call = cafeService.getCafeHours(cafeId.toString(), slotDays, orderType, orderAmount, distance)
    execute(call)
  }

  fun storeAndTransformCafe(cafeHoursResponse: CafeHoursResponse) {
    // A null cafe makes the whole method do nothing: nothing is stored or selected.
    if (cafe != null) {
      cafe.minTotalOrderAmount = cafeHoursResponse.minTotalOrderAmount
      val deliveryHours: FulfillmentTypeHours? = cafeHoursResponse.getHoursForFulfillmentType(OrderType.DELIVERY)
      val rangeInterval: RangeInterval? = deliveryHours?.rangeInterval
      // Delivery ranges are copied only when the response has delivery hours with a range
      // interval; otherwise the cafe keeps its earlier values.
      if (rangeInterval != null) {
        cafe.deliveryAsapRangeInMinutes = rangeInterval.deliveryAsapRangeInMinutes
        cafe.deliveryLaterRangeInMinutes = rangeInterval.deliveryLaterRangeInMinutes
      }
      // Storing runs before selecting, and both receive the same mutated instance.
      cafesModel.cafeStorage.store(Collections.singletonList(cafe))
      cafesModel.cafeSelection.select(cafe, billingId, isSignedIn)
    }
  }
}
