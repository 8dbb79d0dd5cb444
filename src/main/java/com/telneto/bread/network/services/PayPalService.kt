/*
 * Fetches a PayPal client token by GET, and a failed status stays in the Response rather than
 * throwing.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.PayPalTokenResponse
import retrofit2.Response
import retrofit2.http.GET

@Keep
interface PayPalService {
    @GET("/payment/paypal/client-token")
    suspend fun getPayPalClientToken(): Response<PayPalTokenResponse>
}
