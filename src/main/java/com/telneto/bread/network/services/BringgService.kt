/*
 * Declares two Retrofit calls. A GET sends origin and destination as query parameters and yields
 * an ETA response, and a POST sends a token request as its body.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.BringgETAResponse
import com.telneto.bread.common.models.BringgTokenRequest
import com.telneto.bread.common.models.BringgTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Keep
interface BringgService {

    @GET("/distance/json")
    fun getETA(
        @Query("origin") origin: String,
        @Query("destination") destination: String
    ): Call<BringgETAResponse>

    @POST("/bringg/token/")
    fun getTokens(@Body bringgTokenRequest: BringgTokenRequest): Call<BringgTokenResponse>
}
