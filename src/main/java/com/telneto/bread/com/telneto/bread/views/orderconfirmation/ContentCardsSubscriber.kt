/*
 * Handles content card updates for a ContentCardsProvider load. On the provider's scope it finds
 * the first card whose cardType extra is "aboutYou" and passes that card's monthly and yearly
 * savings extras to the callback, or null if no card matches.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation

import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import kotlinx.coroutines.launch

class ContentCardsSubscriber(
    private val provider: ContentCardsProvider,
    private val callback: (CyreRixSavingsContentCardData?) -> Unit
) : IEventSubscriber<ContentCardsUpdatedEvent> {
    override fun trigger(event: ContentCardsUpdatedEvent) {
        // Offline-storage updates are skipped, so only a refreshed update answers the load.
        if (event.isFromOfflineStorage) return
        provider.scope.launch {
            // The callback is delivered only once per load request
            if (provider.delivered) return@launch
            val card = event.allCards.find { it.extras["cardType"] == "aboutYou" }
            val data = card?.let {
                CyreRixSavingsContentCardData(
                    monthlySavingsAmt = it.extras["monthlySavingsAmt"],
                    yearlySavingsAmt = it.extras["yearlySavingsAmt"]
                )
            }
            provider.delivered = true
            callback(data)
        }
    }
}
