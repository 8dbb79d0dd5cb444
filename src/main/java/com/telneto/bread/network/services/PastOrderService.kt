package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.PastOrder
import retrofit2.Call
import retrofit2.http.GET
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
}
