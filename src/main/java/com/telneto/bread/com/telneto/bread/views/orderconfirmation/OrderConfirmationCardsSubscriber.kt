/*
 * Turns each live content card update into order confirmation banners. Cards with cardType
 * "OrderConfCard" are sorted ascending by priorityOrder and mapped to one banner each. The full
 * list then goes to the callback on the provider's IO scope, and it is empty when no card matches.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation

import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.jetpackcompose.contentcards.g_2
import com.braze.models.cards.Card
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda
import com.telneto.bread.common.composables.layout.AsyncImageData
import kotlinx.coroutines.launch

class OrderConfirmationCardsSubscriber(
    private val provider: OrderConfirmationContentCardsProvider,
    private val callback: (List<OrderConfirmationContentCardBraze>) -> Unit
) : IEventSubscriber<ContentCardsUpdatedEvent> {
    /**
     * The suppression covers the cast of DispatchLambda to a card handler below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun trigger(event: ContentCardsUpdatedEvent) {
        // Offline-storage updates produce no callback at all.
        if (event.isFromOfflineStorage) return
        provider.scope.launch {
            val banners = ArrayList<OrderConfirmationContentCardBraze>()
            // Order confirmation cards, sorted by their priority order
            val cards = event.allCards
                .filter { it.extras["cardType"] == "OrderConfCard" }
                .sortedWith(PriorityOrderComparator())
            for (card in cards) {
                // The imageKey extra is joined with the loader's base URL and a ".png" suffix.
                val imageUri = provider.imageLoader.buildImageUri(
                    g_2.s(card, "imageKey"),
                    provider.imageLoader.getImageBaseUrl(),
                    ".png"
                )
                // A missing card URL becomes an empty deeplink. A missing or non-numeric
                // priorityOrder stays null on the banner, although the sort counted it as 0.
                banners.add(
                    OrderConfirmationContentCardBraze(
                        imageData = AsyncImageData(imageUri, ""),
                        deeplink = card.url?.toString() ?: "",
                        adaText = g_2.s(card, "adaText"),
                        messageId = g_2.s(card, "messageId"),
                        priorityOrder = card.extras["priorityOrder"]?.toIntOrNull(),
                        linkText = g_2.s(card, "ctaLink"),
                        contentCard = card,
                        onBannerTap = DispatchLambda(2, provider, card) as (Card) -> Unit
                    )
                )
            }
            callback(banners)
        }
    }
}
