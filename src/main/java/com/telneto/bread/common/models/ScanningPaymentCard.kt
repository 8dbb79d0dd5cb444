/*
 * Display data for one scannable payment card, plus its icon lookup.
 */
package com.telneto.bread.common.models

data class ScanningPaymentCard(
    val lastFour: String?,
    val creditCardType: String?,
    val isDefault: Boolean? = false,
    val qrCodeSvg: String?,
    val eyebrowText: String?,
    val titleText: String?,
    val accessPin: String?,
    val cardBalance: Double?,
    val headerColors: List<GradientColor>,
    val expirationDate: String?
) {
    /**
     * Recomputed on each read by a fresh SupportedPaymentTypes lookup; null when creditCardType is
     * null.
     */
    val cardIconId: Int?
        get() = creditCardType?.let { type ->
            SupportedPaymentTypes().findByCreditCardType(type).iconResourceId
        }
}
