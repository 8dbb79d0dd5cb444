/*
 * Resolves the id of a nearby cafe for pickup-style orders. It tries the device location first.
 * Only if that yields nothing does it use a CleansedAddress from Radar.l, and only when the config
 * flag allows it. The resulting coordinates drive a cafe search limited to three order types, and
 * the first hit is saved through the repository owned by FindCafeUseCase.
 */
package com.telneto.bread.cafe.usecase

import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.network.utils.GlobalConfigModel
import geo.CleansedAddress
import io.radar.sdk.Radar
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.telneto.bread.cafe.usecase.FindCafeUseCase.FindCafeParams

class FindNearestCafeUseCase @Inject constructor(
    private val locationProvider: LocationProvider,
    private val findCafeUseCase: FindCafeUseCase,
    private val globalConfigModel: GlobalConfigModel,
) {
    suspend fun findCafeId(): Long? {
        val params = locationProvider.requestLocationWithTimeout()?.let {
            FindCafeParams(location = it)
        } ?: suspendCancellableCoroutine<CleansedAddress?> { cont ->
            if (!globalConfigModel.isHomeCafeGeolocationLookupEnabled() || !cont.isActive) {
                cont.resume(null)
            } else {
                Radar.l {
                    // The callback's address, which may be null, resumes the coroutine. Its
                    // geoPoint coordinates become the search parameters.
                    cont.resume(it)
                }
            }
        }?.let {
            FindCafeParams(latitude = it.geoPoint.latitude, longitude = it.geoPoint.longitude)
        } ?: return null


        return withContext(Dispatchers.IO) {
            val cafe = params.cafeId?.let {
                findCafeUseCase.cafeRepository.findCafe(it)
            } ?: run {
                // Same search as FindCafeUseCase.invoke, except that it first restricts order
                // types to RPU, curbside and drive-thru by mutating the searchParams object held
                // by params.
                params.searchParameters?.let { searchParams ->
                    searchParams.setOrderTypes(mutableListOf(
                        OrderType.RPU.toString(),
                        OrderType.CURBSIDE.toString(),
                        OrderType.DRIVE_THRU.toString()
                    ))
                    findCafeUseCase.cafeService.searchCafesAsync(searchParams).body()?.getCafeList()?.firstOrNull()?.also { foundCafe ->
                        findCafeUseCase.cafeRepository.saveCafe(foundCafe)
                    }
                }
            }

            // Null when the response has no body or an empty cafe list.
            return@withContext cafe?.cafeId
        }
    }
}
