/*
 * Declares one Retrofit GET that fetches delivery details for an order, passing orderId and cafeId
 * as query parameters.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.DeliveryDetailsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface for delivery based calls.
 */

@Keep
interface DeliveryService {
    /**
     * orderId is non-null, while a null cafeId drops that query parameter.
     */
    @GET("/deliverydetails")
    fun fetchDeliveryDetails(@Query("orderId") orderId: String, @Query("cafeId") cafeId: Long?): Call<DeliveryDetailsResponse>
}
