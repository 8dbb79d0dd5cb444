package com.telneto.bread.features.deeplink.usecase

import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.network.repositories.CafeNetworkRepository
import javax.inject.Inject

/**
 *  @see fetchAvailableOrderTypes
 */
class CafeOrderTypesUseCase @Inject constructor(
    private val cafeRepository : CafeNetworkRepository
) {

    /**
     * Fetch the [cafeRepository] to determine the availability of [OrderType]s for a cafe by id.
     *
     * @param cafeId the id of the cafe to look up
     * @param orderTypes the order types to check for availability
     *
     * @return [CafeOrderTypeResult]
     */
    suspend fun fetchAvailableOrderTypes(cafeId : Long?, orderTypes : List<OrderType>) : CafeOrderTypeResult {
        // A null id fails before any network call.
        val id = cafeId ?: throw Exception("no cafe id")

        val searchParameters = CafeSearchParameters(cafeId = id)
        val cafeResponse = cafeRepository.executeSearchCafes(searchParameters)

        // Only the first search result is used. An empty result throws.
        val cafe = cafeResponse?.cafeDTOList?.firstOrNull() ?: throw Exception("no cafe $cafeId")

        // A cafe with no hours response throws rather than returning an empty list of order types.
        val cafeHours = cafe.cafeHoursResponse ?: throw Exception("no cafe hours")
        cafeRepository.applyHours(cafe, cafeHours, orderType = null, curbsideEnroute = true)

        // A type is kept only when its fulfillment hours exist, are available and open now, and
        // the matching cafe flag is set. Types not listed below are always dropped. Input order is
        // kept.
        val orderTypes = orderTypes.filter { orderType ->
            cafeHours.getHoursForFulfillmentType(orderType).let { fulfillmentTypeHours ->
                fulfillmentTypeHours?.isAvailable == true &&
                        fulfillmentTypeHours.isOpenNow &&
                        when (orderType) {
                            OrderType.CURBSIDE -> cafe.isCurbsideEnabled
                            OrderType.RPU -> cafe.isInCafePickupEnabled
                            OrderType.DINEIN -> cafe.isDineInEnabled
                            OrderType.DELIVERY -> cafe.isDeliveryEnabled
                            OrderType.DRIVE_THRU -> cafe.isDriveThruEnabled
                            else /* unsupported orderType */ -> false
                        }
            }
        }

        return CafeOrderTypeResult(cafe, ArrayList(orderTypes))
    }
}
