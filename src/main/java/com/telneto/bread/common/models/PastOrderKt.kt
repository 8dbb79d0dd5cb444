/*
 * Top-level extensions that derive display and lookup facts from a PastOrder: the matching cafe,
 * the order-type label and whether a mix-and-match combo is present.
 */
@file:JvmName("PastOrderKt")

package com.telneto.bread.common.models

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.isMixAndMatchCombo
import com.telneto.bread.order.OrderMenuRepository

fun PastOrder.mappedOrderType(cafe: Cafe?): StringResource {
    // The drive-thru label is used only when the cafe is full-digital drive-thru and the order
    // type is drive-thru. Otherwise the destination's display name is used, which may be null.
    return if (hasDriveThruFullDigitalCafe(cafe)) {
        StringResource(R.string.mobile_drive_thru)
    } else {
        StringResource(summary?.newDestination?.toOrderType?.displayName)
    }
}

fun PastOrder.mappedOrderType(cafes: List<Cafe>): StringResource {
    val cafe = findCafe(cafes)
    return mappedOrderType(cafe)
}

fun PastOrder.findCafe(cafes: List<Cafe>?): Cafe? {
    var cafe: Cafe? = null
    cafes?.forEach { availCafe ->
        if (this.cafes?.firstOrNull()?.cafeId == availCafe.cafeId) {
            cafe = availCafe
            return cafe
        }
    }
    return cafe
}

fun PastOrder.hasDriveThruFullDigitalCafe(cafe: Cafe?): Boolean =
    cafe?.isDriveThruFullDigital == true && getNewDestination().toOrderType.isDriveThru


fun PastOrder.hasMixAndMatch(menuModel: OrderMenuRepository): Boolean {
    return items?.find { menuModel.isMixAndMatchCombo(it.itemId) } != null
}
