/*
 * Converts a ScanningPaymentCard into the ScanCard display model, and cardType picks the icon and
 * the detail line. A missing title, QR code SVG or access PIN becomes an empty string, and the
 * expiring flag comes from the state of the expiration date.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import com.telneto.bread.common.extensions.getExpirationState
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.ScanningPaymentCard
import com.telneto.bread.common.models.SupportedPaymentTypes
import java.text.DecimalFormat

internal fun ScanningPaymentCard.toScanCard(cardType: ScanState, reward_points: String?, accessCodeText: String): ScanCard {


    val headerText: String = this.titleText ?: ""
    val iconResourceId = when (cardType) {
        is ScanState.ScanStateThird -> SupportedPaymentTypes().GIFT_CARD.iconResourceId
        is ScanState.ScanStateSecond -> this.cardIconId

        // the loyalty card (CyreRixCard) and the new-card item (ScanStateFirst)
        else -> null
    }
    val cardBalance = when (cardType) {
        is ScanState.ScanStateThird -> {
            // The pattern always gives two decimals with no grouping, using the default locale's
            // separator. A balance of 1234.5 becomes $1234.50, and a null balance shows as $0.00.
            val amount = DecimalFormat("0.00").format(this.cardBalance ?: 0)
            "\$$amount"
        }

        is ScanState.ScanStateSecond -> {
            "x${this.lastFour}"
        }
        is CyreRixCard -> {
            // reward_points is only used for the loyalty (CyreRixCard) card.
            reward_points ?: ""
        }
        else -> {
            ""
        }
    }
    val eyebrowText = this.eyebrowText
    val svgPath = this.qrCodeSvg ?: ""
    val accessPin = this.accessPin ?: ""
    // The flag is true only for the EXPIRING state, and every other state gives false.
    val isExpiring = this.expirationDate.getExpirationState() == PaymentCard.ExpirationState.EXPIRING
    return ScanCard(
        gradientColor = this.headerColors,
        headerText = headerText,
        type = cardType,
        cardIconId = iconResourceId,
        cardDetails = cardBalance,
        eyebrowText = eyebrowText,
        svgPath = svgPath,
        accessCodeText = accessCodeText,
        accessPin = accessPin,
        isExpiring = isExpiring,
    )
}
