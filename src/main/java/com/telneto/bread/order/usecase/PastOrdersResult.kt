/*
 * Bundles a list of past orders with the cafes they reference, and prints both under the label
 * Data.
 */
package com.telneto.bread.order.usecase

import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.PastOrder

data class PastOrdersResult(
        val pastOrder: List<PastOrder>,
        val cafes: List<Cafe>
) {
    override fun toString(): String = "Data(pastOrder=$pastOrder, cafes=$cafes)"
}
