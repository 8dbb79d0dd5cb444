/*
 * Turns a Braze content-card update into the home-screen cards the app shows. invokeSuspend keeps
 * only cards whose "cardType" extra is "homeScreen" and whose type is text announcement or short
 * news. It sorts them with PriorityOrderComparator, maps each one to a HomeScreenContentCardBraze,
 * and replaces the shared HomeCardsRepository.homeScreenCards with the result. HomeCardsRepository
 * runs it under its lock, one update at a time.
 */
package com.telneto.bread.com.telneto.bread.features.home.cards

import com.braze.enums.CardType
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.jetpackcompose.contentcards.g_2
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.telneto.bread.common.composables.layout.AsyncImageData
import logging.Logger2

class CardsUpdateCoroutine(
    private val event: ContentCardsUpdatedEvent,
    private val repository: HomeCardsRepository,
) {
    /**
     * The whole list is built before the single assignment at the end, so readers of the volatile
     * field see either the old list or the new one, never a partial one.
     */
    fun invokeSuspend() {
        val result = event.allCards
            .filter { it.extras["cardType"] == "homeScreen" &&
                    (it.cardType == CardType.TEXT_ANNOUNCEMENT ||
                            it.cardType == CardType.SHORT_NEWS)
            }
            .sortedWith(PriorityOrderComparator())
            .map { card ->
                val title: String
                val description: String
                val linkText: String

                when (card.cardType) {
                    CardType.TEXT_ANNOUNCEMENT -> {
                        // A safe cast, so a card whose object is not of the expected class gets
                        // empty strings instead of throwing; linkText takes the card's domain.
                        val textAnnouncementCard = card as? TextAnnouncementCard
                        title = textAnnouncementCard?.title ?: ""
                        description = textAnnouncementCard?.description ?: ""
                        linkText = textAnnouncementCard?.domain ?: ""
                    }
                    CardType.SHORT_NEWS -> {
                        val shortNewsCard = card as? ShortNewsCard
                        title = shortNewsCard?.title ?: ""
                        description = shortNewsCard?.description ?: ""
                        linkText = shortNewsCard?.domain ?: ""
                    }
                    else -> {
                        Logger2.log("ContentCard Unknown card type: ${card.cardType}")
                        title = ""
                        description = ""
                        linkText = ""
                    }
                }

                // The URI comes from buildMenuImageUri, given g_2.s for "imageKey", the loader's
                // homeScreenCardsUri and a ".png" suffix.
                val imageData = AsyncImageData(
                    uri =
                    repository.imageLoader.buildMenuImageUri(g_2.s(card, "imageKey"), repository.imageLoader.homeScreenCardsUri, ".png"),
                    contentDescription = "",
                )
                val url = card.url.toString()
                val adaText = g_2.s(card, "adaText")
                val messageId = g_2.s(card, "messageId")
                // Stays null when the extra is absent or not a number, while the comparator treats a missing value
                // as 0.
                val priorityOrder = card.extras["priorityOrder"]?.toIntOrNull()
                // contentCard keeps the original Braze card alongside the extracted fields.
                HomeScreenContentCardBraze(
                    imageData = imageData,
                    deeplink = url,
                    adaText = adaText,
                    messageId = messageId,
                    priorityOrder = priorityOrder,
                    description = description,
                    title = title,
                    linkText = linkText,
                    contentCard = card
                )

            }
        // This is a companion field, so the list is shared by every repository instance.
        HomeCardsRepository.homeScreenCards = result
    }
}
