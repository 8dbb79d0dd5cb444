/*
 * A request listing gift items by id, name and quantity for one program, with a nullable cafeId
 * and clientType defaulting to MOBILE_ANDROID.
 */
package com.telneto.bread.common.models

data class SubscriptionsGiftCheckoutRequest(
    val cafeId: Long?,
    val items: List<Item>,
    val programId: Long,
    val clientType: ClientType = ClientType.MOBILE_ANDROID
) {
    data class Item(
        val itemId: Long,
        val name: String,
        val quantity: Int
    )
}
