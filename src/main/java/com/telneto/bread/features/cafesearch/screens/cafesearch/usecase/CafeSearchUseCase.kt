/*
 * Builds the cafe list for the search screen from a network search. searchCafesNearLocation gets
 * the device location and passes its coordinates to fetchCafeList, which sets the order types on
 * the parameters, runs the repository search and turns each returned cafe into a SearchCafe. Open
 * status and local time come from the repository's hours cache, looked up by cafe id, not from the
 * search response. Each SearchCafe keeps its position in the response as index, which the screen
 * compares with the map's selected index.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.usecase

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.DriveThruPickupType
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.isDineIn
import com.telneto.bread.common.models.isRPU
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.features.cafesearch.screens.cafesearch.FulfillmentType
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchCafe
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.views.PickupMethodIconView
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject

class CafeSearchUseCase @Inject constructor(
    private val locationProvider: LocationProvider,
    private val cafeSearchAndHoursRepository: CafeNetworkRepository,
    val globalConfigModel: GlobalConfigModel,
) {
    data class Result(val cafes: List<SearchCafe> = emptyList())

    suspend fun searchCafesNearLocation(type: OrderType): Result {
        /**
         * A null location ends the search with a plain Exception, so callers must catch it.
         */
        val location = locationProvider.requestLocationWithTimeout()
            ?: throw Exception("No Location")

        val parameters = CafeSearchParameters(location.latitude, location.longitude)
        return fetchCafeList(parameters, type)
    }

    suspend fun fetchCafeList(parameters: CafeSearchParameters, type: OrderType): Result {
        // RPU searches are widened to in-cafe, curbside and drive-thru; dine-in searches are
        // limited to their own type; every other type sets null.
        parameters.setOrderTypes(when {
            type.isRPU -> mutableListOf(
                OrderType.RPU.toString(),
                OrderType.CURBSIDE.toString(),
                OrderType.DRIVE_THRU.toString()
            )
            type.isDineIn -> Collections.singletonList(type.toString())
            else -> null
        })
        // A null response and a null list both become empty, giving an empty Result.
        val cafeList = cafeSearchAndHoursRepository.executeSearchCafes(parameters)?.cafeDTOList.orEmpty()
        if (cafeList.isEmpty()) {
            return Result()
        }
        val searchCafeList = ArrayList<SearchCafe>(cafeList.size)
        // No cafe is skipped, so index always equals the cafe's position in the response list.
        for ((index, cafe) in cafeList.withIndex()) {
            val name = cafe.name
            // A cafe 1.2 miles away shows as "1.2mi · " followed by its display address.
            val address = "${cafe.getDistanceInMiles()}mi · ${cafe.getAddressDisplay()}"
            val cafeWithHours = cafeSearchAndHoursRepository.hoursCache[cafe.getCafeId()]
            // Cafes missing from the cache, or without RPU hours, count as closed and get no
            // closing label.
            val isOpen: Boolean = cafeWithHours?.getRpu()?.isOpenNow ?: false
            val localTime = cafeWithHours?.currentTime

            val closeTimeString = if (isOpen) {
                // The closing day comes from the cache's current time; the label is null when no
                // closing time is found.
                CafeModel(cafe).getTodaysClosingTime(localTime?.dayOfWeek)?.let {
                    StringResource(R.string.open_today, it)
                }
            } else {
                null
            }

            val fulfillmentOptions = mutableListOf<FulfillmentType>()
            val isRpu = cafe.isInCafePickupEnabled
            val isDriveThru = cafe.isDriveThruPickupEnabled
            val isInfoos = cafe.isDriveThruFullDigital
            val isCurbside = cafe.isCurbsideEnabled
            // With neither drive-thru nor curbside, the in-cafe option uses the "pickup only"
            // label.
            val isRpuOnly = !isDriveThru && !isCurbside
            // Dine-in needs the global flag, cafe support, and a search type that is not RPU.
            val isDineIn = globalConfigModel.isContactlessDineInEnabled &&
                    cafe.hasContactlessDineIn() && !type.isRPU
            // The order of these checks sets the display order: in-cafe, curbside, drive-thru,
            // dine-in.
            if (isRpu) {
                val rpuName =
                    if (isRpuOnly) R.string.in_cafe_pickup_only else R.string.in_cafe
                fulfillmentOptions.add(
                    FulfillmentType(rpuName, R.drawable.pick_up_in_cafe, OrderType.RPU)
                )
            }
            if (isCurbside) {
                fulfillmentOptions.add(
                    FulfillmentType(R.string.curbside, R.drawable.curbside_pick_up, OrderType.CURBSIDE)
                )
            }
            if (isDriveThru) {
                // The icon follows isDriveThruFullDigital while the name follows
                // driveThruPickupType; the two flags are read separately.
                val dtIcon =
                    if (isInfoos) PickupMethodIconView.Type.MOBILE_DRIVE_THRU.icon
                    else R.drawable.drive_thru_pickup
                val dtName = if (cafe.driveThruPickupType == DriveThruPickupType.FULLDIGITAL) {
                    R.string.digital_drive_thru_name
                } else {
                    R.string.drive_thru_pick_up
                }

                fulfillmentOptions.add(
                    FulfillmentType(dtName, dtIcon, OrderType.DRIVE_THRU)
                )
            }
            if (isDineIn) {
                fulfillmentOptions.add(
                    FulfillmentType(
                        R.string.dine_in,
                        R.drawable.contactless_dine_in,
                        OrderType.DINEIN
                    )
                )
            }
            searchCafeList.add(
                SearchCafe(
                    cafeMessage = cafe.cafeSearchMessage,
                    name = name,
                    address = address,
                    openUntil = closeTimeString,
                    fulfillmentTypes = fulfillmentOptions,
                    cafe = cafe,
                    index = index
                )
            )
        }
        return Result(searchCafeList)
    }
}
