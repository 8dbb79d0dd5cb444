/*
 * Declares one Retrofit POST that sends a possibly null pending order as the body, with both the
 * call and its response typed nullable.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.OrderNotificationResponse
import com.telneto.bread.common.models.PendingOrder
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface OrderNotificationService {

    @POST("/ordernotification")
    fun notify(@Body pendingOrder: PendingOrder?): Call<OrderNotificationResponse?>?
}
