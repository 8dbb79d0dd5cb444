package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.OrderConfirmationContent

/**
 * Overrides the generated toString so the text starts with "Data(" instead of the class name;
 * update the field list whenever properties change.
 */
data class CurbsideCardData(
        val topHeader: StringResource?,
        val content: OrderConfirmationContent.Curbside?,
        val clickListener: FulfillmentClickListener,
        val informationBarData: FulfillmentInfoData,
        val eGiftCardData: EGiftCardData?
) : WhatsNextCard.WhatsNextCardData() {
    override fun toString(): String =
            "Data(topHeader=$topHeader, content=$content, clickListener=$clickListener, informationBarData=$informationBarData, eGiftCardData=$eGiftCardData)"
}
