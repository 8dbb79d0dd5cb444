/*
 * Declares the Retrofit endpoints for a user's favorites, keyed by billing id. The endpoints add
 * an item to a favorite group, fetch the favorite lists and delete one entry. Reads and deletes
 * come in two forms: a Call to execute or enqueue, and a suspend function that returns the raw
 * Response.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.Favorite
import com.telneto.bread.common.models.FavoriteList
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface FavoritesService {

    @POST("/users/{billingId}/favorite-groups/{groupId}/favorites")
    fun addFavoriteItem(
            @Path("billingId") billingId: String?,
            @Path("groupId") groupId: Long?,
            @Body item: Favorite
    ): Call<Favorite>

    /**
     * The literal query is sent on every request with an empty fulfillmentTime, and Retrofit
     * appends cafeId after it, or leaves cafeId out when it is null.
     */
    @GET("/users/{billingId}/favorites?languageCode=en-US&fulfillmentTime=")
    fun getFavoriteList(
            @Path("billingId") billingId: String?,
            @Query("cafeId") cafeId: Long?
    ): Call<List<FavoriteList>>

    @GET("/users/{billingId}/favorites?languageCode=en-US&fulfillmentTime=")
    suspend fun getFavoriteListAsync(
        @Path("billingId") billingId: String?,
        @Query("cafeId") cafeId: Long?
    ): Response<List<FavoriteList>>

    /**
     * Retrofit rejects a null billingId or favoriteId when it builds the request, because path
     * values cannot be null.
     */
    @DELETE("/users/{billingId}/favorites/{favoriteId}")
    fun removeFavorite(
            @Path("billingId") billingId: String?,
            @Path("favoriteId") favoriteId: Long?
    ): Call<Void>

    @DELETE("/users/{billingId}/favorites/{favoriteId}")
    suspend fun removeFavoriteAsync(
        @Path("billingId") billingId: String?,
        @Path("favoriteId") favoriteId: Long?
    ): Response<Void>
}
