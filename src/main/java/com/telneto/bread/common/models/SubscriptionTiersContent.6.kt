package com.telneto.bread.common.models

import com.telneto.bread.common.models.seasonal.CarouselDataItem

/**
 * Merchandising is private, so outside code cannot read it directly.
 */
class SubscriptionTiersContent(private val merchandising: Merchandising) {

    // Merchandising content for subscriptions; every list defaults to empty.
    data class Merchandising(
        val homeCarousel: List<CarouselDataItem> = emptyList(),
        val cartUpsell: List<CartUpsell> = emptyList(),
        val cartUpsellCards: List<CartUpsellCard> = emptyList(),
        val homeCards: List<HomeScreenSubsCard> = emptyList(),
        val orderConfirmationCard: List<CoffeeCard> = emptyList(),
    ) {
        data class HomeScreenSubsCard(
            val adaText: String?,
            val bodyText: String?,
            val headlineText: String?,
            val imageKey: String?,
            val programOptionId: Int?,
            val termOptionId: Int?,
            val scope: SubscriptionScope?
        )
    }

    /**
     * sortWeight defaults to 0 only when omitted; an explicit null is still accepted, so readers
     * must handle both.
     */
    data class MerchandisingCategory(
        val headline: String?,
        val iconImageKey: String?,
        val backgroundImageKey: String?,
        val productGridBugText: String?,
        val placardIDs: List<Long>?,
        val sortWeight: Int? = 0
    )

    /**
     * ctaButtonText is the only required field; every other value may be null.
     */
    data class NotificationContent(
        val ctaButtonText: String,
        val headline: String?,
        val iconImageKey: String?,
        val reminderCadenceDays: Int?,
        val subCopy: String?
    )
}
