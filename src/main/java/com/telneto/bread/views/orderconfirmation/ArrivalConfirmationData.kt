/*
 * Immutable arrival card state; as a data class, its equality, hashCode and copy cover all five
 * constructor properties, including the nested FulfillmentInfoData and the optional EGiftCardData.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.OrderConfirmationContent

/**
 * UI state for an arrival confirmation card.
 */
data class ArrivalConfirmationData(
    val topHeader: StringResource?,
    val content: OrderConfirmationContent.ArrivalConfirmation?,
    val subText: String?,
    val informationBarData: FulfillmentInfoData,
    val eGiftCardData: EGiftCardData?
) : WhatsNextCard.WhatsNextCardData() {

    /**
     * Prints the fixed prefix Data, not the class name, followed by all five fields.
     */
    override fun toString(): String =
        "Data(topHeader=$topHeader, content=$content, subText=$subText, informationBarData=$informationBarData, eGiftCardData=$eGiftCardData)"
}
