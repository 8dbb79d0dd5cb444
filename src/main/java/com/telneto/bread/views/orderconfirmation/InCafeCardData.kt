/*
 * Holds the in-cafe pickup what's-next card: header, self-serve flag and counts, cafe page and
 * config content, pickup information bar and optional e-gift data.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.OrderConfirmationContent
import com.telneto.bread.common.models.OrderConfirmationPage

/**
 * uniqueContent is the only mutable field; for RPU orders the view model sets it after
 * getWhatsNextCard returns, adding the pickup image key and text.
 */
data class InCafeCardData(
    val topHeader: StringResource?,
    val shouldShowSelfServe: Boolean,
    val selfServeItemCount: Int,
    val foodItemCount: Int,
    val orderflowContent: OrderConfirmationPage.Content?,
    val content: OrderConfirmationContent.InCafe?,
    val informationBarData: FulfillmentInfoData,
    val eGiftCardData: EGiftCardData?,
    var uniqueContent: InCafePickupCard.InCafePickupContent? = null
) : WhatsNextCard.WhatsNextCardData() {
    override fun toString(): String =
        "Data(topHeader=$topHeader, shouldShowSelfServe=$shouldShowSelfServe, selfServeItemCount=$selfServeItemCount, foodItemCount=$foodItemCount, orderflowContent=$orderflowContent, content=$content, informationBarData=$informationBarData, eGiftCardData=$eGiftCardData, uniqueContent=$uniqueContent)"
}
