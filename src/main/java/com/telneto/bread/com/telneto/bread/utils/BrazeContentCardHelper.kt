/*
 * Asks Braze to refresh content cards and exposes them as state flows: cardsState starts null
 * until something assigns it, and cards is its read-only view.
 */
package com.telneto.bread.com.telneto.bread.utils

import android.content.Context
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.telneto.bread.com.telneto.bread.features.FeatureEventSubscriber
import com.telneto.bread.common.models.home.BrazeNotificationCard
import com.telneto.bread.common.utils.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BrazeContentCardHelper @Inject constructor(
    val context: Context,
    val imageLoader: ImageLoader
) {
    /**
     * Holds the source passed to the latest refreshContentCards call, and "NOT_SET" until the
     * first call.
     */
    var cardSource = "NOT_SET"
    // Flow
    val cardsState = MutableStateFlow<List<BrazeContentCard>?>(null)
    val cards = cardsState.asStateFlow()
    val cardsListener = FeatureEventSubscriber(this, 2)
    fun refreshContentCards(cardSource: String){
        this.cardSource = cardSource
        // Unsubscribing first keeps repeated refreshes from stacking registrations of the same
        // listener before new cards are requested.
        Braze.getInstance(context).removeSingleSubscription(cardsListener, ContentCardsUpdatedEvent::class.java)
        Braze.getInstance(context).subscribeToContentCardsUpdates(cardsListener)
        Braze.getInstance(context).requestContentCardsRefresh()
    }
}

/** A content card the helper publishes: the notification opt-in card its listener builds. */
typealias BrazeContentCard = BrazeNotificationCard
