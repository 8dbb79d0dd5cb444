/*
 * Fetches one offer by id from the offers service and hands back the raw Retrofit response.
 */
package com.telneto.bread.features.deeplink.offers

import com.telneto.bread.TelnetoApp
import com.telneto.bread.network.dto.offers.OfferDto
import com.telneto.bread.network.services.OffersService
import retrofit2.Response
import javax.inject.Inject

class OffersRepository @Inject constructor(
    val offersService: OffersService
)  {

    init {
        // The app component injects into this instance once it is built.
        TelnetoApp.getAppComponent().inject(this)
    }

    suspend fun fetchOffer(offerId : String): Response<OfferDto> =
        offersService.getOffersById(offerId)
}
