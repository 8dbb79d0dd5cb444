/*
 * Supplies the image loader that card building needs and a background scope where content card
 * updates are rebuilt into the companion's shared ltoCards list.
 */
package com.telneto.bread.com.telneto.bread.features

import android.content.Context
import com.telneto.bread.common.utils.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.braze.events.ContentCardsUpdatedEvent
import kotlinx.coroutines.Dispatchers

class OffersCardsRepository @Inject constructor(
    val context: Context,
    val imageLoader: ImageLoader,
) {

    /**
     * Under a plain Job, one failing child cancels the scope, and new launches on it then do not
     * run.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default.plus(Job()))

    /** Rebuilds the shared offer cards from Braze's update, on this repository's scope. */
    fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        scope.launch { LtoCardsBuilder(event, this@OffersCardsRepository).build() }
    }

    companion object {
        var ltoCards: List<RewardPromoCard> = listOf()
    }
}
