/*
 * Declares Retrofit endpoints for address validation, cafe search and per-cafe data such as
 * go-green status, institution info, order slots and hours, with cafe ids in the path.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.CampusCafeInformationData
import com.telneto.bread.common.models.CleansedAddressDTO
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.common.models.SlotRangesForDate
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface CafeService {
    /**
     * A null query value is left out of the URL rather than sent empty.
     */
    @GET("/validateAddress")
    fun validateAddress(@Query("address") address: String?): Call<List<CleansedAddressDTO>>

    /** The Call form of [searchCafesAsync], for the fetch tasks that execute a call. */
    @POST("/search")
    fun searchCafes(@Body parameters: CafeSearchParameters?): Call<SearchCafesResponse>

    @GET("/{cafeId}/goGreen")
    fun isGoGreen(@Path("cafeId") cafeId: String?): Call<List<Any>>

    /**
     * cafeId is a Long here but a String elsewhere; either way it becomes path text.
     */
    @GET("/{cafeId}/institution")
    fun getCampusCardInformation(
        @Path("cafeId") cafeId: Long?
    ): Call<CampusCafeInformationData>

    @GET("/{cafeId}/slots")
    fun getOrderSlots(
        @Path("cafeId") cafeId: String?,
        @Query("slotDate") slotDate: String?,
        @Query("orderType") orderType: String?,
        @Query("orderAmount") orderAmount: String?
    ): Call<SlotRangesForDate>

    @POST("/search")
    suspend fun searchCafesAsync(
            @Body parameters: CafeSearchParameters?
    ): Response<SearchCafesResponse>

    /**
     * appId=2 is fixed in the URL and Retrofit appends the other queries; each orderTypes entry
     * becomes its own orderType parameter and null entries are skipped, so [a, b] gives
     * orderType=a&orderType=b.
     */
    @GET("/{cafeId}/hours?appId=2")
    suspend fun getCafeHoursAsync(
        @Path("cafeId") cafeId: String?,
        @Query("slotDays") slotDays: String?,
        @Query("orderType") orderTypes: List<String?>?,
        @Query("orderAmount") orderAmount: String?
    ): Response<CafeHoursResponse>
}
