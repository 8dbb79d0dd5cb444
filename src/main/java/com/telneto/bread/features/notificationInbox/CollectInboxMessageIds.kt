/*
 * Sends the message ids of inbox-type Braze cards to the tracking callback it was given.
 */
package com.telneto.bread.features.notificationInbox

import com.braze.models.cards.Card
import kotlinx.coroutines.CoroutineScope

class CollectInboxMessageIds(private val trackCards: (List<String>) -> Unit, private val cards: List<Card>?) {
    suspend operator fun CoroutineScope.invoke() {
        // A null card list sends an empty list, and inbox cards that have no messageId extra are
        // skipped.
        trackCards.invoke(cards?.filter { card -> card.extras["cardType"] == "inbox" }
            ?.mapNotNull { card -> card.extras["messageId"] } ?: emptyList())
    }
}
