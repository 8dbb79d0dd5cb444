package com.telneto.bread.com.telneto.bread.views.orderconfirmation

import android.content.Context
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class ContentCardsProvider @Inject constructor(
    val scope: CoroutineScope,
    val context: Context
){

    var delivered = false

    fun loadCards(callback: (CyreRixSavingsContentCardData?) -> Unit) {
        // Reset so the new subscriber can deliver once for this load.
        delivered = false
        val cards = Braze.getInstance(context).also {
            subscriber?.let { old -> it.removeSingleSubscription(old, ContentCardsUpdatedEvent::class.java) }
            val next = ContentCardsSubscriber(this, callback)
            subscriber = next
            it.subscribeToContentCardsUpdates(next)
        }
        // Requested after subscribing, so the subscriber is registered before the refreshed cards
        // arrive.
        cards.requestContentCardsRefresh()
    }

    private companion object {
        // Shared by every provider, so a load from a new screen's provider also drops the
        // subscriber an earlier screen left.
        var subscriber: ContentCardsSubscriber? = null
    }
}
