/*
 * Finds a cafe from one of several location hints, preferring the local store and falling back to
 * a remote search. FindCafeParams reduces whichever hints are set to a single search-parameter
 * object. invoke runs on the IO dispatcher and saves a searched cafe, so a later lookup by its id
 * can be served by the repository.
 */
package com.telneto.bread.cafe.usecase

import android.location.Location
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.network.repositories.CafeRepository
import com.telneto.bread.network.services.CafeService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindCafeUseCase @Inject constructor(
    val cafeRepository: CafeRepository,
    val cafeService: CafeService
) {

    /**
     * The cafe stored under params.cafeId, else the first search result for the params, which is
     * then stored. Null when neither finds one.
     */
    suspend operator fun invoke(params: FindCafeParams): Cafe? = withContext(Dispatchers.IO) {
        // If cafeId is set but not stored, searchParameters was built from that same id, so the
        // remote search then runs by id.
        params.cafeId?.let { cafeRepository.findCafe(it) }
            ?: params.searchParameters?.let { searchParams ->
                cafeService.searchCafesAsync(searchParams).body()?.getCafeList()?.firstOrNull()?.also { foundCafe ->
                    cafeRepository.saveCafe(foundCafe)
                }
            }
    }

    data class FindCafeParams(
        val zipCode: String? = null,
        val cafeId: Long? = null,
        val location: Location? = null,
        val latitude:Double? = null,
        val longitude:Double? = null
    ) {
        /**
         * Takes one hint by priority: cafeId, then zipCode, then location, then a
         * latitude/longitude pair, and ignores the rest. E.g. zipCode and location both set gives
         * a zip-only search, while latitude without longitude gives null, so invoke returns null.
         * It is not a constructor property, so equals and hashCode leave it out.
         */
        val searchParameters: CafeSearchParameters? = when {
            cafeId != null -> {
                CafeSearchParameters(cafeId)
            }
            zipCode != null -> {
                CafeSearchParameters(Address().apply { zip = zipCode })
            }
            location != null -> {
                CafeSearchParameters(location)
            }
            latitude != null && longitude!=null ->{
                CafeSearchParameters(latitude, longitude)
            }
            else -> null
        }

        override fun toString(): String {
            return "Params(zipCode=$zipCode, cafeId=$cafeId, location=$location, lat=$latitude, long=$longitude)"
        }
    }

}
