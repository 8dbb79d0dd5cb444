/*
 * Holds one offer parsed from JSON, with every field nullable. The three nested classes declare no
 * fields, so any JSON under delivery, mobile or pickup yields an empty object and its contents are
 * not kept.
 */
package com.telneto.bread.network.dto.offers

import androidx.annotation.Keep
import models.CartResolver
import models.ProductBadge

@Keep
data class OfferDto(
    val availability: CartResolver?,
    val delivery: OfferDelivery?,
    val id: String?,
    val itemIds: List<Long>?,
    val mobile: OfferMobile?,
    val offer: ProductBadge?,
    val pickup: OfferPickup?,
    val skus: List<String>?,
    val type: String?,
    val version: String?
) {

    class OfferMobile
    class OfferPickup
    class OfferDelivery

}
