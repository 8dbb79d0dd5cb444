/*
 * Cafe search result from Gson, exposing the stored cafe list and an inverted delivery flag.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class SearchCafesResponse(
    @SerializedName("deliveryUnavailable")
    private var deliveryUnavailable: Boolean = false,
    @SerializedName("cafeList")
    private val cafeList: List<CafeDTO>? = null,
    @SerializedName("curbsideMinimumDisclaimer")
    val curbsideMinimumDisclaimer: String? = null
) {

    val cafeDTOList: List<CafeDTO>
        get() = cafeList ?: listOf()

    /**
     * Unchecked cast of the CafeDTO list to List<Cafe>; a null list yields an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCafeList(): List<Cafe> = (cafeList as List<Cafe>?) ?: listOf()

    /**
     * Stored inverted: setting true writes deliveryUnavailable = false.
     */
    var isDeliveryAvailable: Boolean
        get() = !deliveryUnavailable
        set(value) {
            deliveryUnavailable = !value
        }
}
