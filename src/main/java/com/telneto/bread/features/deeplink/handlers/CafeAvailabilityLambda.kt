package com.telneto.bread.features.deeplink.handlers

import com.telneto.bread.features.deeplink.usecase.CafeOrderTypeResult

/** The in-cafe ordering link's lookup: which order types the cafe [cafeId] offers. */
class CafeAvailabilityLambda(
    private val handler: CafeAvailabilityHandler,
    private val cafeId: Long?
) : suspend () -> CafeOrderTypeResult {
    override suspend fun invoke(): CafeOrderTypeResult = handler.loadAvailableOrderTypes(cafeId)
}
