/*
 * Pairs a cafe with the order types offered there, and derives dine-in and RPU flags plus an
 * emptiness flag from that list; equals and hashCode use only the cafe and the list.
 */
package com.telneto.bread.features.deeplink.usecase

import com.telneto.bread.common.models.CafeDTO
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.isDineIn
import com.telneto.bread.common.models.isRPU

/**
 *  Model returned by [CafeOrderTypesUseCase]: the cafe and the order types available at it.
 */
class CafeOrderTypeResult(
    val cafe : CafeDTO,
    val availableOrderTypes : ArrayList<OrderType>
) {

    /**
     * Evaluated once at construction, so later edits to the mutable list do not update this or
     * noAvailableOrderTypes.
     */
    val availability = availableOrderTypes.let { orderTypes ->
        val dineIn = orderTypes.firstOrNull { it.isDineIn }
        val rpu = orderTypes.firstOrNull { it.isRPU }
        OrderTypeAvailability(
            isDineInEnabled = dineIn != null,
            isRpuEnabled = rpu != null
        )
    }

    val noAvailableOrderTypes = availableOrderTypes.isEmpty()

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is CafeOrderTypeResult -> cafe == other.cafe && availableOrderTypes == other.availableOrderTypes
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = cafe.hashCode()
        // Combines the same two fields that equals compares, so equal results always get equal
        // hashes.
        result = 31 * result + availableOrderTypes.hashCode()
        return result
    }

    override fun toString(): String {
        return "Result(cafe=$cafe, availableOrderTypes=$availableOrderTypes)"
    }
}
