/*
 * Cards are filtered first, then each kept card is mapped in update order from its extras and the
 * current rewards tier, and the result is published by replacing the shared companion list in one
 * assignment, so an update without LTO cards leaves that list empty. Being a suspend function of
 * CoroutineScope, an instance can be handed straight to launch, where invoke simply runs build.
 */
package com.telneto.bread.com.telneto.bread.features

import com.braze.events.ContentCardsUpdatedEvent
import com.braze.jetpackcompose.contentcards.g_2
import com.braze.models.cards.Card
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.network.models.RewardsModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope

// Turns the "LTO_card" content cards of an update into reward promo cards and stores them in the repository.
class LtoCardsBuilder(
    private val event: ContentCardsUpdatedEvent,
    private val repository: OffersCardsRepository,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        build()
    }

    fun build() {
        val allCards = event.allCards
        val ltoCardList = ArrayList<Card>()
        for (next in allCards) {
            // Matching is exact and case-sensitive, so a cardType of "lto_card" is not kept.
            if (next.extras["cardType"] == "LTO_card") {
                ltoCardList.add(next)
            }
        }
        // Presized to the filtered count, since each kept card yields exactly one promo card.
        val rewardPromoCards = ArrayList<RewardPromoCard>(ltoCardList.size)
        for (card in ltoCardList) {
            // Built by the image loader from the card's categoryCardImageKey, the merchandising
            // base URI and a .png suffix.
            val categoryCardImageData = AsyncImageData(repository.imageLoader.buildMenuImageUri(
                g_2.s(card, "categoryCardImageKey"),
                repository.imageLoader.merchandisingUri,
                    ".png"
            ), "")
            // Read anew from the global rewards model for each card rather than once per build.
            val tierName: String? = RewardsModel.information?.pointsDetail?.tierName
            // A null, blank or "MY_TELNETO" tier (any case, e.g. "my_telneto") gets the default
            // icon; any other tier gets the plus icon.
            val valueResId: Int =
                    if (!tierName.equals("MY_TELNETO", ignoreCase = true) && tierName != null && !tierName.isBlank()
                    ) {
                        R.drawable.ico_rewards_default_plus
                    } else {
                        R.drawable.ico_rewards_default
                    }

            // Same URI scheme as the category image but keyed by carouselIconImageKey, with the
            // tier drawable passed as the third argument.
            val carouselIconImageData = AsyncImageData(
                    repository.imageLoader.buildMenuImageUri(
                            g_2.s(
                                    card,
                                    "carouselIconImageKey"
                            ),
                            repository.imageLoader.merchandisingUri,
                            ".png"
                    ), "", valueResId
            )
            val expirationDateText: String? = card.extras["promoCodeExpirationDate"]
            // An empty string counts as missing: "" becomes null and takes the fallback below,
            // while "  " is kept as it is.
            var expirationDate = if (expirationDateText != null && expirationDateText.length > 0) expirationDateText else null

            val adaText = g_2.s(card, "adaText")
            val messageId = g_2.s(card, "messageId")
            val promoCode = g_2.s(card, "promoCode")
            val parentCode = g_2.s(card, "parentCode")
            val infoCopyBody = g_2.s(card, "infoCopyBody")
            // toIntOrNull does not trim, so " 3" also gives null while "3" gives 3.
            val priorityOrderText: String? = card.extras["priorityOrder"]
            // A missing, empty or non-numeric priorityOrder gives a null priority.
            val priorityValue = if (priorityOrderText != null) priorityOrderText.toIntOrNull() else null

            val eligiblePagesSet = g_2.s(card, "eligiblePagesSet")
            // Kotlin's split keeps empty and padded parts: "home,menu" gives [home, menu], "a, b"
            // gives [a,  b], and "" gives a list holding one empty string, never an empty list.
            val strArrayListOf = eligiblePagesSet.split(",")
            // parseBoolean is true only for "true" in any letter case; null, "yes" or "1" all give
            // false.
            val toBoolean = java.lang.Boolean.parseBoolean(card.extras["attemptToAutoApply"])
            val promoCodeStartDate = g_2.s(card, "promoCodeStartDate")
            val categoryCardCtaName = g_2.s(card, "categoryCardCtaName")
            val carouselCopyHeadline = g_2.s(card, "carouselCopyHeadline")
            val carouselIconImageKey = g_2.s(card, "carouselIconImageKey")
            val categoryCardCopyBody = g_2.s(card, "categoryCardCopyBody")
            val categoryCardImageKey = g_2.s(card, "categoryCardImageKey")

            val eligibleMenuCategories = g_2.s(card, "eligibleMenuCategories")
            val strArrayListOf2 = eligibleMenuCategories.split(",")

            // Cards without an expiration date fall back to today's date.
            if (expirationDate == null) {
                // Formatted as two-digit month, day and year separated by slashes, taken from the
                // device's default time zone.
                expirationDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM/dd/yy"))
            }

            val categoryCardCopyHeadline = g_2.s(card, "categoryCardCopyHeadline")
            val categoryCardRedeemedStateCtaCopy = g_2.s(card, "categoryCardRedeemedStateCtaCopy")
            // These extras are read raw, so an absent key stays null in the built card.
            val highlightedSubcopy: String? = card.extras["highlightedSubcopy"]
            val trailingSubcopy: String? = card.extras["trailingSubcopy"]
            val categoryCardCopyBody2: String? = card.extras["categoryCardCopyBody"]
            val copyBody: String? = card.extras["infoCopyBody"]
            val badgeText: String? = card.extras["badgeText"]
            val textColor: String? = card.extras["badgeTextColor"]
            val backgroundColor: String? = card.extras["badgeBackgroundColor"]

            val fullTermsLink: String? = card.extras["fullTermsLink"]

            // Arguments are positional and must follow RewardPromoCard's constructor order; the
            // source Card is passed along as well.
            rewardPromoCards.add(RewardPromoCard(
                    categoryCardImageData,
                    carouselIconImageData,
                    adaText,
                    messageId,
                    promoCode,
                    parentCode,
                    infoCopyBody,
                    priorityValue,
                    strArrayListOf,
                    toBoolean,
                    promoCodeStartDate,
                    categoryCardCtaName,
                    carouselCopyHeadline,
                    carouselIconImageKey,
                    categoryCardCopyBody,
                    categoryCardImageKey,
                    strArrayListOf2,
                    expirationDate,
                    categoryCardCopyHeadline,
                    categoryCardRedeemedStateCtaCopy,
                    card,
                    highlightedSubcopy,
                    trailingSubcopy,
                    categoryCardCopyBody2,
                    copyBody,
                    badgeText,
                    textColor,
                    backgroundColor,
                    fullTermsLink
            ))
        }
        // The list lives on the companion, so it is shared by every repository instance, and the
        // previous list is discarded rather than merged.
        OffersCardsRepository.ltoCards = rewardPromoCards
    }
}
