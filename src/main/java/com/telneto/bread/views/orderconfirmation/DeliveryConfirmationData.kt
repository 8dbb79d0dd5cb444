/*
 * Immutable delivery card state holding text, two FulfillmentClickListener values and several Int
 * visibility fields. Because it is a data class, equals and hashCode include both listeners, so
 * whether two instances compare equal also depends on how FulfillmentClickListener defines
 * equality.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.OrderConfirmationContent

/**
 * UI state for a delivery confirmation card.
 */
data class DeliveryConfirmationData(
    val content: OrderConfirmationContent.Delivery?,
    val headlineText: String?,
    val cafeName: String?,
    val cafeAddress: String?,
    val phoneClickListener: FulfillmentClickListener,
    val customerName: String?,
    val customerAddress: String?,
    val trackingClickListener: FulfillmentClickListener,
    val trackingVisibility: Int,
    val checkEmailVisibility: Int,
    val trackOrderDisclaimer: StringResource?,
    val trackOrderDisclaimerVisibility: Int,
    val disclaimer: StringResource?,
    val disclaimerVisibility: Int,
    val eGiftCardData: EGiftCardData?
) : WhatsNextCard.WhatsNextCardData() {

    /**
     * Lists all fifteen properties under the generic Data prefix, so a log line does not name the
     * card type; listener entries print whatever their own toString returns.
     */
    override fun toString(): String =
        "Data(content=$content, headlineText=$headlineText, cafeName=$cafeName, cafeAddress=$cafeAddress" +
            ", phoneClickListener=$phoneClickListener, customerName=$customerName, customerAddress=$customerAddress" +
            ", trackingClickListener=$trackingClickListener, trackingVisibility=$trackingVisibility" +
            ", checkEmailVisibility=$checkEmailVisibility, trackOrderDisclaimer=$trackOrderDisclaimer" +
            ", trackOrderDisclaimerVisibility=$trackOrderDisclaimerVisibility, disclaimer=$disclaimer" +
            ", disclaimerVisibility=$disclaimerVisibility, eGiftCardData=$eGiftCardData)"
}
