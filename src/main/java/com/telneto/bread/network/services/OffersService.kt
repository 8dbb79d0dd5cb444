/*
 * Fetches one offer by id. The path has no leading slash, so it resolves relative to the path of
 * the base URL.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.network.dto.offers.OfferDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
interface OffersService {

    @GET("offers")
    suspend fun getOffersById(@Query("offerId") offerId: String): Response<OfferDto>
}
