package com.telneto.bread.com.telneto.bread.views.orderconfirmation

import android.content.Context
import com.braze.Braze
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
            it.subscribeToContentCardsUpdates(ContentCardsSubscriber(this, callback))
        }
        // Requested after subscribing, so the subscriber is registered before the refreshed cards
        // arrive.
        cards.requestContentCardsRefresh()
    }
}
