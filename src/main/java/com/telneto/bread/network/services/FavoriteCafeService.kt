/*
 * Declares Retrofit calls that add, list and remove a user's favorite cafes by billingId, each
 * returning a Call to execute or enqueue.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.FavoriteCafeContract
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Interface used for communicating with favorite cafe list server API.
 */

@Keep
interface FavoriteCafeService {
    /**
     * no_retry is sent as an ordinary request header and changes nothing unless some
     * request-handling code reads it.
     */
    @Headers("no_retry: true")
    @POST("/users/{billingId}/favoritecafe")
    fun addFavorite(@Path("billingId") billingId: String?, @Body cafe: FavoriteCafeContract?): Call<Void>

    @GET("/users/{billingId}/favoritecafe")
    fun getFavoriteCafes(@Path("billingId") billingId: String?): Call<List<FavoriteCafeContract>>

    /**
     * The cafe to remove is named by a Long store number in the path, not by the
     * FavoriteCafeContract used to add it.
     */
    @DELETE("/users/{billingId}/favoritecafe/{storeNumber}")
    fun removeFavorite(@Path("billingId") billingId: String?, @Path("storeNumber") cafe: Long?): Call<Void>
}
