/*
 * Declares Retrofit endpoints for a user's saved payment methods keyed by billingId: listing them,
 * listing the scanning ones, updating or deleting a credit card by its token, and setting
 * subscription payment types. Listing exists as both a Call and a suspending form. The
 * Call-returning update is deprecated in favour of updateCreditCardAsync, which uses the same v2
 * route.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.ScanningPaymentMethods
import com.telneto.bread.common.models.UpdatePaymentTypesBody
import com.telneto.bread.common.models.UserPaymentMethods
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Interface used for communicating with credit card server API.
 */

@Keep
interface CreditCardsService {

    /**
     * The parameter named retoken fills the {token} segment, and the arguments run body,
     * billingId, token rather than in path order.
     */
    @Deprecated("Use updateCreditCardAsync", ReplaceWith("updateCreditCardAsync(creditCard,billingId,retoken)"))
    @PUT("/users/{billingId}/paymentmethods/creditCard/v2/{token}")
    fun updateCreditCard(
        @Body creditCard: PaymentCard?,
        @Path("billingId") billingId: String?,
        @Path("token") retoken: String?,
    ): Call<Void>

    @GET("/users/{billingId}/paymentmethods")
    fun getSavedPaymentMethods(@Path("billingId") billingId: String?): Call<UserPaymentMethods>

    /**
     * Suspending twin of getSavedPaymentMethods on the same route; HTTP errors arrive as a
     * non-successful Response, not as an exception.
     */
    @GET("/users/{billingId}/paymentmethods")
    suspend fun getSavedPaymentMethodsAsync(@Path("billingId") billingId: String?): Response<UserPaymentMethods>

    @GET("/users/{billingId}/scanning/paymentMethods")
    suspend fun getScanningPaymentMethods(@Path("billingId") billingId: String?): Response<ScanningPaymentMethods>

    /**
     * Delete card with ID
     */
    @DELETE("/users/{billingId}/paymentmethods/creditCard/{token}")
    fun deleteCreditCard(@Path("billingId") billingId: String?, @Path("token") token: String?): Call<PaymentCard>

    /**
     * Same argument order as the deprecated updateCreditCard, so the ReplaceWith rewrite keeps the
     * call unchanged apart from the name.
     */
    @PUT("/users/{billingId}/paymentmethods/creditCard/v2/{token}")
    suspend fun updateCreditCardAsync(
        @Body creditCard: PaymentCard?,
        @Path("billingId") billingId: String?,
        @Path("token") retoken: String?,
    ): Response<Void>

    /**
     * Response<Void> discards any body, so success is read from the status code alone.
     */
    @POST("/users/{billingId}/updateSubscriptionPayments")
    suspend fun updateSubscriptionPaymentMethodsAsync(
        @Path("billingId") billingId: String?,
        @Body paymentMethodTypes: UpdatePaymentTypesBody
    ): Response<Void>
}
