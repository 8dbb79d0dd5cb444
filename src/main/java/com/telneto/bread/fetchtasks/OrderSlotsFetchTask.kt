/*
 * Requests order time slots for a cafe, date, fulfillment type and order amount from CafeService
 * and hands the call to the RetrofitCallback base through execute, which delivers a
 * SlotRangesForDate that may be null.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.SlotRangesForDate
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CafeService
import javax.inject.Inject

class OrderSlotsFetchTask(
        private val date: String?,
        private val cafeId: String?,
        private val fulfillmentType: String?,
        private val orderAmount: String?
) : RetrofitCallback<SlotRangesForDate?>() {

    @Inject
    lateinit var cafeService: CafeService

    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    fun call() {
        // The service call is cast, unchecked, to a Call of nullable SlotRangesForDate to match
        // this callback's type; note that getOrderSlots takes cafeId before date, unlike the
        // constructor.
        @Suppress("UNCHECKED_CAST")
        execute(
                cafeService.getOrderSlots(cafeId, date, fulfillmentType, orderAmount) as retrofit2.Call<SlotRangesForDate?>
        )
    }
}
