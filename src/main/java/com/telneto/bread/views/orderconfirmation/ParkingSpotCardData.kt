/*
 * Carries what a parking-spot card needs: nullable content, submit and no-spot listeners, a
 * delete-donation adapter callback, the submit-enabled flag, the spot list, an info bar and
 * optional e-gift card data. Extending WhatsNextCardData lets it sit in WhatsNextAdapter.items.
 * Its toString starts with "Data(" and lists all eight fields.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.models.OrderConfirmationContent
import donation.DeleteDonationCallback

data class ParkingSpotCardData(
    val content: OrderConfirmationContent.ParkingSpot?,
    val submitClickListener: FulfillmentClickListener,
    val noSpotClickListener: FulfillmentClickListener,
    val adapterListener: DeleteDonationCallback,
    val shouldSubmitAppearEnabled: Boolean,
    val spots: ArrayList<*>,
    val informationBarData: FulfillmentInfoData,
    val eGiftCardData: EGiftCardData?,
) : WhatsNextCard.WhatsNextCardData() {

    override fun toString(): String =
        "Data(content=" + content + ", submitClickListener=" + submitClickListener +
            ", noSpotClickListener=" + noSpotClickListener + ", adapterListener=" + adapterListener +
            ", shouldSubmitAppearEnabled=" + shouldSubmitAppearEnabled + ", spots=" + spots +
            ", informationBarData=" + informationBarData + ", eGiftCardData=" + eGiftCardData + ")"
}
