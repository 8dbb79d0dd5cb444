/*
 * Declares Retrofit endpoints to list recent and saved addresses and to add, update and delete one
 * address under a billing id. Each operation has a Call form and a suspend Response form on the
 * same path; the Call forms of the two lists and of add are deprecated.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.AddressSimpleResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface AddressService {
    /**
     * The leading slash resolves the path against the base URL's host root, dropping any path the
     * base URL carries.
     */
    @GET("/users/{billingId}/v2/recentaddresses")
    suspend fun getRecentAddressesAsync(
            @Path("billingId") billingId: String?
    ): Response<List<Address>>

    @Deprecated(message = "Use Suspend function instead")
    @GET("/users/{billingId}/v2/recentaddresses")
    fun getRecentAddresses(
            @Path("billingId") billingId: String?
    ): Call<List<Address>>

    @Deprecated(message = "Use Suspend function instead")
    @GET("/users/{billingId}/v2/addresses")
    fun getAddresses(
            @Path("billingId") billingId: String?
    ): Call<List<Address>>

    @GET("/users/{billingId}/v2/addresses")
    suspend fun getAddressesAsync(
        @Path("billingId") billingId: String?
    ): Response<List<Address>>

    /**
     * addressId is turned into text for the path, so a Long here and a String in delete yield the
     * same kind of segment.
     */
    @PUT("/users/{billingId}/v2/addresses/{addressId}")
    fun updateAddress(
            @Path("billingId") billingId: String?,
            @Path("addressId") addressId: Long?,
            @Body address: Address?
    ): Call<Void>

    @PUT("/users/{billingId}/v2/addresses/{addressId}")
    suspend fun updateAddressAsync(
            @Path("billingId") billingId: String?,
            @Path("addressId") addressId: Long?,
            @Body address: Address?
    ): Response<Unit>

    /**
     * The parameter name doesn't matter; the Path annotation value binds it to {billingId}.
     */
    @Deprecated(message = "Use Suspend function instead")
    @POST("/users/{billingId}/v2/addresses")
    fun addAddress(
            @Path("billingId") myBillingId: String?,
            @Body address: Address?
    ): Call<AddressSimpleResponse>

    @POST("/users/{billingId}/v2/addresses")
    suspend fun addAddressAsync(
            @Path("billingId") myBillingId: String?,
            @Body address: Address?
    ): Response<AddressSimpleResponse>

    /**
     * Call<Void> gives a null body on success; the suspend twin uses Unit instead.
     */
    @DELETE("/users/{billingId}/v2/addresses/{addressId}")
    fun deleteAddress(
            @Path("billingId") billingId: String?,
            @Path("addressId") addressId: String?
    ): Call<Void>

    @DELETE("/users/{billingId}/v2/addresses/{addressId}")
    suspend fun deleteAddressAsync(
            @Path("billingId") billingId: String?,
            @Path("addressId") addressId: String?
    ): Response<Unit>
}
