/*
 * Carries the result of validating a promo code; Gson reads isValid from the JSON key "valid", and
 * every field except promoType may be null.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class PromoCodeValidation(
    @SerializedName("valid")
    val isValid: Boolean?,
    val promoDescription: String?,
    val promotionalContent: SubscriptionPromoContent?,
    val promoType: PromoType,
    val i18nDisclaimer: String?,
    val errorCode: String?,
    val invalidPromoReasonCode: String?,
)
