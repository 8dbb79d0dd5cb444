/*
 * Applies a past order to the current cart as a suspending lambda that takes a coroutine scope. It
 * reads the first cafe and the new order type from the past order, then fetches cafe hours and
 * cafe info concurrently in that scope. It checks that the cafe is open and supports that order
 * type. Only then does it set the cart's cafe and fulfillment, store donations and, if requested,
 * add the past items. Missing data or a closed cafe ends it with an exception.
 */
package com.telneto.bread.features.home.usecase

import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.models.getRelevantOrderTypes
import com.telneto.bread.common.models.isCurbside
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.models.isDineIn
import com.telneto.bread.common.models.isDriveThru
import com.telneto.bread.common.models.isRPU
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ApplyPastOrderLambda(
    private val pastOrder: PastOrder,
    private val reorderUseCase: ReorderUseCase,
    private val addItems: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val cafe = pastOrder.cafes?.firstOrNull() ?: throw Exception("no cafe id")
        val cafeId = cafe.cafeId
        val toOrderType = pastOrder.summary?.newDestination?.toOrderType ?: throw Exception("no order type")

        // Cafe hours are always looked up for the pickup order types.
        val cafeHoursResponse = scope.async { reorderUseCase.cartRepository.cafeSearchAndHoursRepository.fetchCafeHours(cafeId, OrderType.RPU.getRelevantOrderTypes(), null, reorderUseCase.cartRepository.telnetoAccountManager.isLoggedIn()) }
        // This is started before either result is awaited, so the hours lookup and the cafe lookup
        // run at the same time.
        val cafeInfo = scope.async { reorderUseCase.cafeInfoRepository.findCafeById(cafeId, true) }

        // A null hours response and missing hours for the target order type both fail with the
        // same message.
        val searchCafeHoursResponse = cafeHoursResponse.await() ?: throw Exception("no cafe hours for order type ${toOrderType.displayName}")
        val cafeHours = searchCafeHoursResponse.getHoursForFulfillmentType(toOrderType) ?: throw Exception("no cafe hours for order type ${toOrderType.displayName}")

        val fetchedCafe = cafeInfo.await() ?: throw Exception("no cafe found")

        // Each order type is checked against its own cafe flag. A type that matches none of the
        // five checks counts as disabled.
        val isOrderTypeEnabled = when {
            toOrderType.isDriveThru -> fetchedCafe.isDriveThruEnabled
            toOrderType.isCurbside -> fetchedCafe.isCurbsideEnabled
            toOrderType.isDineIn -> fetchedCafe.isDineInEnabled
            toOrderType.isDelivery -> fetchedCafe.isDeliveryEnabled
            toOrderType.isRPU -> fetchedCafe.isInCafePickupEnabled
            else -> false
        }

        // The cart is only changed after this check passes, so a closed cafe or an unsupported
        // order type leaves it as it was.
        if (!cafeHours.isAvailable || !cafeHours.isOpenNow || !isOrderTypeEnabled) throw Exception("cafe is closed / order type is unavailable")

        // An address is built from the past order's delivery fields only for delivery. Missing
        // fields become null, and other order types pass no address.
        reorderUseCase.cartRepository.applyCafePickup(
            fetchedCafe,
            cafeHours,
            toOrderType,
            if (toOrderType.isDelivery) pastOrder.delivery.let { Address(it?.addressType, it?.address1, null, it?.city, it?.countryDivision, it?.postalCode, null, it?.phone) } else null
        )

        // A null donations list is stored as an empty list, keyed by the cafe id from the hours
        // response.
        reorderUseCase.orderRepository.setIncomingDonations(searchCafeHoursResponse.donations ?: listOf(), searchCafeHoursResponse.cafeId)

        // Items are added last, after the cafe is applied. A null item list is passed on as an
        // empty list.
        if (addItems) {
            reorderUseCase.addItemsToCart(pastOrder.items ?: arrayListOf(), cafeId, null)
        }
    }
}
