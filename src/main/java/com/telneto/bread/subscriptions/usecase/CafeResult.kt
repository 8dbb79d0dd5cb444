/*
 * Pairs a possibly missing cafe with its id, printed under the label Result.
 */
package com.telneto.bread.subscriptions.usecase

import com.telneto.bread.common.models.Cafe

data class CafeResult(
    val cafe: Cafe?,
    val cafeId: Long
) {
    override fun toString(): String = "Result(cafe=$cafe, cafeId=$cafeId)"
}
