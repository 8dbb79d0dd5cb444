/*
 * Declares the Retrofit endpoints for a user's preferences, order history, details, birth date,
 * data-sharing flag and account summary, each keyed by an id in the path. Retrofit builds the
 * implementation at runtime. Four of the seven operations come in pairs: a deprecated Call form
 * that callers enqueue or execute, and a suspend form returning Response, both hitting the same
 * URL.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.DataSharing
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.models.TorsaDexAccountSummary
import com.telneto.bread.common.models.UserDetails
import com.telneto.bread.common.models.UserPreferences
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Keep stops shrinking from removing or renaming this interface, which Retrofit reads by
 * reflection.
 */
@Keep
interface AccountService {
    /**
     * A null billingId makes Retrofit throw IllegalArgumentException while building the request,
     * since path values must not be null.
     */
    @Deprecated(message = "Use Suspend function instead")
    @GET("/users/{billingId}/userpreferences")
    fun getUserPreferences(
        @Path("billingId") billingId: String?
    ): Call<UserPreferences>

    @GET("/users/{billingId}/userpreferences")
    suspend fun getUserPreferencesAsync(
        @Path("billingId") billingId: String?
    ): Response<UserPreferences>

    @Deprecated(message = "Use Suspend function instead")
    @PUT("/users/{billingId}/userpreferences")
    fun updateUserPreferences(
        @Path("billingId") billingId: String?,
        @Body userPreferences: UserPreferences?
    ): Call<Void>

    /**
     * Response<Unit> makes Retrofit drop the response body, so only the status and headers matter.
     */
    @PUT("/users/{billingId}/userpreferences")
    suspend fun updateUserPreferencesAsync(
        @Path("billingId") billingId: String?,
        @Body userPreferences: UserPreferences?
    ): Response<Unit>

    @GET("/users/{billingId}/orderHistory")
    suspend fun getUserOrderHistory(@Path("billingId") billingId: String?):
            Response<List<PastOrder>>

    @Deprecated(message = "Use Suspend function instead")
    @GET("/users/{billingId}/v2/details")
    fun getUserDetails(@Path("billingId") billingId: String?): Call<UserDetails>

    @GET("/users/{billingId}/v2/details")
    suspend fun getUserDetailsAsync(
        @Path("billingId") billingId: String?
    ): Response<UserDetails>

    @Deprecated(message = "Use Suspend function instead")
    @PUT("/users/{billingId}/birthdate")
    fun updateUserBirthday(
        @Path("billingId") billingId: String?,
        @Body userBirthday: BirthDate?
    ): Call<BirthDate>

    @PUT("/users/{billingId}/birthdate")
    suspend fun updateUserBirthdayAsync(
        @Path("billingId") billingId: String?,
        @Body userBirthday: BirthDate?
    ): Response<BirthDate>

    /**
     * The path segment here is a customer id, not the billing id used by the other endpoints.
     */
    @PUT("/users/{customerId}/v2/doNotShare")
    suspend fun saveSharingFlagToCusthub(
        @Path("customerId") customerId: String?,
        @Body dataSharing: DataSharing?
    ): Response<DataSharing>

    @GET("/users/{billingId}/generated")
    suspend fun getAccountSummary(@Path("billingId") billingId: String?):
            Response<TorsaDexAccountSummary>
}
