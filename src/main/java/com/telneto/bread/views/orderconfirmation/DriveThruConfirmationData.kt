/*
 * Immutable drive-thru card state; unlike the arrival card, it carries a non-null
 * DriveThruPickupType and an isLargeOrder flag, and both take part in data-class equality and
 * copy.
 */
package com.telneto.bread.views.orderconfirmation

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DriveThruPickupType
import com.telneto.bread.common.models.OrderConfirmationContent

data class DriveThruConfirmationData(
    val topHeader: StringResource?,
    val content: OrderConfirmationContent.DriveThru?,
    val informationBarData: FulfillmentInfoData,
    val eGiftCardData: EGiftCardData?,
    val driveThruPickupType: DriveThruPickupType,
    val isLargeOrder: Boolean
) : WhatsNextCard.WhatsNextCardData() {

    /**
     * Prints all six fields under the shared Data prefix.
     */
    override fun toString(): String =
        "Data(topHeader=$topHeader, content=$content, informationBarData=$informationBarData, eGiftCardData=$eGiftCardData" +
            ", driveThruPickupType=$driveThruPickupType, isLargeOrder=$isLargeOrder)"
}
