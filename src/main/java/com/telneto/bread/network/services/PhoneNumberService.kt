/*
 * Lists, adds, updates and deletes a user's phone numbers under /users/{billingId}/v2/phone. Each
 * operation has two forms: a deprecated Call method that must be executed or enqueued, and a
 * suspend method returning a Response. Both forms hit the same paths, so moving a caller from one
 * to the other changes only how it waits and reads errors.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.models.PhoneNumber
import com.telneto.bread.common.models.TokenResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface PhoneNumberService {
    @Deprecated("Use Suspend function instead")
    @GET("/users/{billingId}/v2/phone")
    fun getPhoneNumbers(@Path("billingId") billingId: String?): Call<List<Phone>>

    /**
     * A null phoneNumber body, like a null billingId, makes Retrofit throw while building the
     * request instead of sending it.
     */
    @Deprecated("Use Suspend function instead")
    @POST("/users/{billingId}/v2/phone")
    fun addPhoneNumber(
        @Path("billingId") billingId: String?,
        @Body phoneNumber: PhoneNumber?
    ): Call<PhoneNumber>

    @Deprecated("Use Suspend function instead")
    @DELETE("/users/{billingId}/v2/phone/{phoneId}")
    fun deletePhoneNumber(
        @Path("billingId") billingId: String?,
        @Path("phoneId") phoneId: String?,
    ): Call<Void>

    @Deprecated("Use Suspend function instead")
    @PUT("/users/{billingId}/v2/phone/{phoneId}")
    fun updatePhoneNumber(
        @Path("billingId") billingId: String?,
        @Path("phoneId") phoneId: String?,
        @Body phoneNumberDetails: Phone?,
    ): Call<Void>

    @GET("/users/{billingId}/v2/phone")
    suspend fun getPhoneNumbersAsync(
        @Path("billingId") billingId: String?,
    ): Response<List<Phone>>

    @POST("/users/{billingId}/v2/phone")
    suspend fun addPhoneNumberAsync(
        @Path("billingId") billingId: String?,
        @Body phoneNumber: PhoneNumber?
    ): Response<PhoneNumber>

    /**
     * The deprecated updatePhoneNumber ignores the response body, but this form parses it into a
     * TokenResponse.
     */
    @PUT("/users/{billingId}/v2/phone/{phoneId}")
    suspend fun updatePhoneNumberAsync(
        @Path("billingId") billingId: String?,
        @Path("phoneId") phoneId: String?,
        @Body phoneNumberDetails: Phone?,
    ): Response<TokenResponse>

    /**
     * Response<Unit> discards any body, so success is read from the status alone.
     */
    @DELETE("/users/{billingId}/v2/phone/{phoneId}")
    suspend fun deletePhoneNumberAsync(
        @Path("billingId") billingId: String?,
        @Path("phoneId") phoneId: String?,
    ): Response<Unit>
}
