/*
 * Searches cafes and fetches cafe hours through the service, and keeps an in-memory hours cache
 * keyed by cafe id. A search fills that cache, stamping each cafe's hours with the current time
 * and copying the response's curbside disclaimer into them. fetchCafeHours serves from the cache
 * for ten minutes unless a cart is present. applyHours copies the minimum order amount and
 * delivery ranges onto a Cafe, saves it and builds its model.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.network.models.CafeModelFactory
import com.telneto.bread.network.services.CafeService
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import javax.inject.Inject

class CafeNetworkRepository @Inject constructor(
        private val cafeRepository: CafeRepository,
        private val cafeModelFactory: CafeModelFactory,
        private val cafeService: CafeService
) {

    /**
     * Only executeSearchCafes writes here; fetchCafeHours reads it but never stores its own
     * network results. Keys may be null.
     */
    val hoursCache = mutableMapOf<Long?, CafeHoursResponse?>()

    fun searchCafes(cafeSearchParameters: CafeSearchParameters, onSuccess: (SearchCafesResponse?) -> Unit, onError: (TelnetoException) -> Unit) {
        MainScope().launch {
            try {
                val searchResult = executeSearchCafes(cafeSearchParameters)
                onSuccess(searchResult)
            } catch (e: TelnetoException) {
                onError(e)
            }
        }
    }

    suspend fun fetchCafeHours(cafeId: Long?, relevantOrderType: List<String?>?, orderAmount: String?, isCartPresent: Boolean): CafeHoursResponse? {
        // Cached hours are only used while they are fresh and no cart is present
        val isStale = hoursCache[cafeId]?.cacheTime?.isBefore(DateTime().minusMinutes(10)) ?: true
        // Example: hours cached at 12:00 are served at 12:09 and refetched at 12:11; a missing
        // entry or a null cacheTime counts as stale.
        if (isStale || isCartPresent) {
            // A null cafeId is sent as the string "null".
            return ApiHelper.execute { cafeService.getCafeHoursAsync(cafeId.toString(), "14", relevantOrderType, orderAmount) }
        }
        return hoursCache[cafeId]
    }

    suspend fun executeSearchCafes(cafeSearchParameters: CafeSearchParameters): SearchCafesResponse? {
        val value = ApiHelper.execute { cafeService.searchCafesAsync(cafeSearchParameters) }
        value?.cafeDTOList?.forEach {
            it.cafeHoursResponse?.cacheTime = DateTime()
            it.cafeHoursResponse?.curbsideMinimumDisclaimer = value.curbsideMinimumDisclaimer
            hoursCache[it.cafeId] = it.cafeHoursResponse
        }
        return value
    }

    /**
     * Does nothing when cafe is null. Only the delivery fulfillment's range interval is copied;
     * without one, the cafe's existing range values stay as they were.
     */
    fun applyHours(cafe: Cafe?, cafeHoursResponse: CafeHoursResponse, orderType: String?, curbsideEnroute: Boolean) {
        cafe?.apply {
            this@apply.minTotalOrderAmount = cafeHoursResponse.minTotalOrderAmount
            val deliveryHours = cafeHoursResponse.getHoursForFulfillmentType(OrderType.DELIVERY)
            deliveryHours?.rangeInterval?.let { rangeInterval ->
                this@apply.deliveryAsapRangeInMinutes = rangeInterval.deliveryAsapRangeInMinutes
                this@apply.deliveryLaterRangeInMinutes = rangeInterval.deliveryLaterRangeInMinutes
            }
            listOf(this).forEach {
                cafeRepository.saveCafe(it)
            }
            cafeModelFactory.create(this, orderType, curbsideEnroute)
        }
    }
}
