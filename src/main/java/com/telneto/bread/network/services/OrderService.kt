/*
 * Submits a cart's payment to the slot-submit endpoint in two forms: a suspend call, and a Call
 * that sends nothing until it is executed or enqueued.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.PaymentRequest
import com.telneto.bread.common.models.PaymentSummary
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface OrderService {

    /**
     * For payAsync("c1", req, true, false) the request is POST
     * /payment/v2/slot-submit/c1?zipReprompt=true&skipOrderSlotting=false. A null cartId or
     * paymentRequest makes Retrofit throw while building it.
     */
    @POST("/payment/v2/slot-submit/{cartId}")
    suspend fun payAsync(@Path("cartId") cartId: String?,
                         @Body paymentRequest: PaymentRequest?,
                         @Query("zipReprompt") canHandleZipRePrompt: Boolean,
                         @Query("skipOrderSlotting") skipOrderSlotting: Boolean): Response<PaymentSummary>

    /** The same request in the call form the payment task executes. */
    @POST("/payment/v2/slot-submit/{cartId}")
    fun pay(@Path("cartId") cartId: String?,
            @Body paymentRequest: PaymentRequest?,
            @Query("zipReprompt") canHandleZipRePrompt: Boolean,
            @Query("skipOrderSlotting") skipOrderSlotting: Boolean): Call<PaymentSummary>
}
