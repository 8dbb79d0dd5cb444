/*
 * Fetches order statuses by posting a request body, and the response body is parsed as a list.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import app.order.status.OrderStatusRequest
import app.order.status.OrderStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface OrderStatusService {
    @POST("orderStatus")
    suspend fun getOrderStatus(
        @Body request: OrderStatusRequest,
    ): Response<List<OrderStatusResponse>>
}
