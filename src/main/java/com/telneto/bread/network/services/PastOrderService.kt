package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.DeliveryCafeFetchParameters
import com.telneto.bread.common.models.PastOrder
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface PastOrderService {
    /**
     * Returns an unstarted Call; nothing is sent until execute or enqueue runs.
     */
    @GET("/users/{billingId}/orderHistory")
    fun getPastOrders(@Path("billingId") billingId: String?): Call<List<PastOrder>>

    @GET("/users/{custBillingId}/recentcafes")
    fun fetchRecentCafes(@Path("custBillingId") billingId: String?): Call<List<Long>>

    /** The café that delivers to the given address for an order of the given total, with its hours. */
    @POST("/users/{billingId}/deliverycafe")
    fun fetchDeliveryCafeInfo(@Path("billingId") billingId: String?,
                              @Body parameters: DeliveryCafeFetchParameters): Call<CafeHoursResponse>
}
