/*
 * Models the e-gift card catalog: order limits, preset amounts, card items, an optional promotion
 * and a banner image key. GiftCardAmount pairs each amount with mutable display state (a
 * background drawable and an other-amount flag).
 */
package com.telneto.bread.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.R

@Keep
data class EGiftCardCatalog(
    val giftCardOnlyCafeId: Long?,
    val maxCardsPerOrder: Int = 1,
    val maxOrderAmount: Int = 1,
    val maxFutureScheduleDays: Int = 0,
    val preselectedAmounts: List<GiftCardAmount> = listOf(),
    val giftCardItems: List<EGiftCard>? = listOf(),
    val activePromotion: ActivePromotion?,
    val bannerImageKey: String?
) {
    @Keep
    data class ActivePromotion(
        @SerializedName("i18nDescription")
        val description: String?
    )

    @Keep
    data class GiftCardAmount(
        val amount: Double = 0.0,
        val default: Boolean = false,
        var backgroundId: Int = R.drawable.drawer_circle_unselected_state,
        var isOtherAmount: Boolean = false
    )

    /**
     * The catalog counts as valid only when it has at least one card item and a gift-card-only
     * cafe id. A null or empty item list fails the check.
     */
    fun isValid(): Boolean {
        return !giftCardItems.isNullOrEmpty() && giftCardOnlyCafeId != null
    }
}
