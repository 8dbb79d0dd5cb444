package com.telneto.bread.network.models

/**
 * [CafeIdModel] provides easy, singular access to the current cafeId.
 */
object CafeIdModel {

    /**
     * The current cafeId.
     */
    var currentCafeId: Long = 500000L
}
