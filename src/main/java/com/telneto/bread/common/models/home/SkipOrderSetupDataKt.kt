/*
 * Builds drawer data from a SkipOrderSetupData and derives a last-café summary from a past order,
 * filling unknown text with empty strings so LastCafeData.hasValidData rejects it.
 */
@file:JvmName("SkipOrderSetupDataKt")

package com.telneto.bread.common.models.home

import com.telneto.bread.common.composables.layout.o_2
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.models.getFulfillmentIconId
import com.telneto.bread.common.models.getSkipOrderSetupHeader
import com.telneto.bread.common.utils.i0_2

fun SkipOrderSetupData.getDrawerData(
    imageLoader: i0_2?, customerName: String, lastOrder: PastOrder? = null
): SkipOrderSetupData.DrawerData = imageLoader?.let { loader ->
    val smallHeroImage = loader.g(heroImageKey, loader.b(), ".png")
    SkipOrderSetupData.DrawerData(
        drawerData = this,
        lastOrder = lastOrder,
        heroImageData = o_2(smallHeroImage, ""),
        customerName = customerName
    )
} ?: run {
    // Without a loader, no hero image is built and lastOrder is dropped, so it stays null even
    // when one is passed.
    SkipOrderSetupData.DrawerData(
        drawerData = this,
        customerName = customerName
    )
}

val PastOrder.lastCafeData: SkipOrderSetupData.LastCafeData
    get() = SkipOrderSetupData.LastCafeData(
        icon = this.getFulfillmentIconId(),
        iconDescription = this.summary?.orderType?.displayName ?: "",
        fulfillmentTypeText = this.summary?.orderType?.getSkipOrderSetupHeader(this.summary?.isASAP() ?: true) ?: "",
        cafeName = this.cafes?.firstOrNull()?.name ?: ""
    )
