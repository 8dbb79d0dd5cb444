/*
 * Declares suspending Retrofit calls that read and change a user's details, preferences, addresses
 * and birth date, each keyed by a billing id in the URL path. Every parameter is nullable, but
 * Retrofit rejects a null path or body value with an IllegalArgumentException before sending.
 * Calls whose reply body is not needed return Response<Unit>, so only the status is kept.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep

import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.AddressSimpleResponse
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.UserDetails
import com.telneto.bread.common.models.UserPreferences

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface UserDetailsService {
    @GET("/users/{billingId}/v2/details")
    suspend fun getUserDetailsAsync(@Path("billingId") billingId: String?): Response<UserDetails>

    @GET("/users/{billingId}/userpreferences")
    suspend fun getUserPreferencesAsync(@Path("billingId") billingId: String?): Response<UserPreferences>

    @PUT("/users/{billingId}/userpreferences")
    suspend fun updateUserPreferencesAsync(@Path("billingId") billingId: String?, @Body userPreferences: UserPreferences?): Response<Unit>

    @GET("/users/{billingId}/v2/addresses")
    suspend fun getAddressesAsync(@Path("billingId") billingId: String?): Response<List<Address>>

    @GET("/users/{billingId}/v2/recentaddresses")
    suspend fun getRecentAddressesAsync(@Path("billingId") billingId: String?): Response<List<Address>>

    /**
     * The path slot is filled through the annotation's name, billingId, not through the Kotlin
     * parameter name myBillingId.
     */
    @POST("/users/{billingId}/v2/addresses")
    suspend fun addAddressAsync(@Path("billingId") myBillingId: String?, @Body address: Address?): Response<AddressSimpleResponse>

    @DELETE("/users/{billingId}/v2/addresses/{addressId}")
    suspend fun deleteAddressAsync(
        @Path("billingId") billingId: String?,
        @Path("addressId") addressId: String?
    ): Response<Unit>

    /**
     * The address id here is a Long, while deleteAddressAsync takes a String, and both are written
     * into the path as text.
     */
    @PUT("/users/{billingId}/v2/addresses/{addressId}")
    suspend fun updateAddressAsync(
        @Path("billingId") billingId: String?,
        @Path("addressId") addressId: Long?,
        @Body address: Address?
    ): Response<Unit>

    /**
     * The reply is parsed as a BirthDate, so the caller can read back the stored value.
     */
    @PUT("/users/{billingId}/birthdate")
    suspend fun updateUserBirthdayAsync(
        @Path("billingId") billingId: String?,
        @Body userBirthday: BirthDate?
    ): Response<BirthDate>
}
