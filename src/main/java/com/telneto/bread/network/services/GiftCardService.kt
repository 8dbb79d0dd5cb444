/*
 * Declares the Retrofit endpoints for gift cards: loading the e-gift catalog as a Call or as a
 * suspend Response, posting a balance inquiry, and deleting a stored gift card by billing id and
 * card token.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.BalanceInquiryBody
import com.telneto.bread.common.models.BalanceInquiryResponse
import com.telneto.bread.network.models.EGiftCardCatalog
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface GiftCardService {
    @GET("/egift/catalog")
    fun getEGiftCardCatalog(): Call<EGiftCardCatalog>

    @GET("/egift/catalog")
    suspend fun getEGiftCardCatalogAsync(): Response<EGiftCardCatalog>

    @POST("/payment/v2/balanceinquiry")
    fun getBalanceInquiry(
        @Body body: BalanceInquiryBody?
    ): Call<BalanceInquiryResponse>

    /**
     * The Call<Void> result carries only the HTTP status and no body.
     */
    @DELETE("/users/{billingId}/paymentmethods/giftCard/{token}")
    fun deleteGiftCard(
            @Path("billingId") billingId: String?,
            @Path("token") token: String?
    ): Call<Void>
}
