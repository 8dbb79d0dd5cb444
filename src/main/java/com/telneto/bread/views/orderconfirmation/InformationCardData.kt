/*
 * Unlike the other card states here, headline and description are required non-null Strings, while
 * the fulfillment details sit in a field named informationBar.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource

/**
 * UI state for an information card.
 */
data class InformationCardData(
    val topHeader: StringResource?,
    val headline: String,
    val informationBar: FulfillmentInfoData,
    val description: String,
    val eGiftCardData: EGiftCardData?
) : WhatsNextCard.WhatsNextCardData() {

    override fun toString(): String =
        "Data(topHeader=$topHeader, headline=$headline, informationBar=$informationBar, description=$description, eGiftCardData=$eGiftCardData)"
}
