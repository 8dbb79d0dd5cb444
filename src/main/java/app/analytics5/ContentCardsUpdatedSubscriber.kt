/*
 * Copies Braze content cards into BrazeManager.contentCards when an update arrives, ignoring
 * updates that were read from offline storage.
 */
package app.analytics5

import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber

class ContentCardsUpdatedSubscriber(val target: BrazeManager) : IEventSubscriber<ContentCardsUpdatedEvent> {

    override fun trigger(event: ContentCardsUpdatedEvent) {
        if (!event.isFromOfflineStorage){
            target.contentCards = event.allCards
        }
    }
}
