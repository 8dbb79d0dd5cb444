/*
 * Looks up cafes and their hours through three collaborators: CafeRepository as a local store,
 * CafeNetworkRepository for search and hours requests, and CartRepository to pass donations to the
 * cart. Hours loading runs on a fresh main scope and reports back through a callback. Cafe lookup
 * is a suspend function that prefers the local store and falls back to a one-result network
 * search.
 */
package com.telneto.bread.order.repository

import app.events2.CafeLoadResult
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.repositories.CafeRepository
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CafeLookupRepository @Inject constructor(
        val cartRepo: CartRepository,
        val cafeRepository: CafeRepository,
        val cafeSearchAndHoursRepository: CafeNetworkRepository
) {

    /**
     * Calls back with the hours only when they load, after keeping the cafe with its hours (the
     * store the current cafe is read from) and storing their donations for this cafe; no callback
     * runs if hours come back null.
     */
    fun fetchRelevantOrderTypes(cafe: Cafe,
                                relevantOrderTypes: List<String>,
                                orderTime: String?,
                                donationsEnabled: Boolean,
                                orderMode: String?,
                                autopopulateCheckoutAddress: Boolean,
                                callback: (CafeLoadResult) -> Unit) {
        val onHoursLoaded: (CafeHoursResponse) -> Unit = { cafeHours ->
            cafeSearchAndHoursRepository.applyHours(cafe, cafeHours, null, false)
            cartRepo.setIncomingDonations(cafeHours.donations.orEmpty(), cafe.cafeId)
            callback(CafeLoadResult(cafeHours, null, null))
        }
        val onError: () -> Unit = { }
        // Each call creates its own MainScope, so the fetch runs on the main dispatcher and is not
        // tied to the caller's lifecycle.
        MainScope().launch {
            val cafeHours = cafeSearchAndHoursRepository.fetchCafeHours(cafe.cafeId, relevantOrderTypes, orderTime, donationsEnabled)
            if (cafeHours != null) onHoursLoaded(cafeHours) else onError()
        }
    }

    /**
     * Returns the stored cafe unless it is missing or forceRefresh is set, in which case a search
     * is made and its result is saved.
     */
    suspend fun findCafeById(cafeId: Long, forceRefresh: Boolean): Cafe? {
        val cafe = cafeRepository.findCafe(cafeId)
        if (cafe == null || forceRefresh) {
            val filter = CafeSearchParameters(cafeId)
            filter.limit = 1
            // If the search yields no cafe, this returns null even when a stored cafe existed and
            // forceRefresh was true.
            return cafeSearchAndHoursRepository.executeSearchCafes(filter)?.getCafeList()?.firstOrNull()?.let {
                cafeRepository.saveCafe(it); return it
            }
        } else {
            return cafe
        }
    }

}
