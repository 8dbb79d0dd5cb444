package com.telneto.bread.com.telneto.bread.features.home.cards

import android.content.Context
import com.telneto.bread.common.utils.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import com.braze.events.ContentCardsUpdatedEvent

/**
 * Holds the shared home-screen card list and an IO scope for work tied to it.
 */
class HomeCardsRepository @Inject constructor(
    val context: Context,
    val imageLoader: ImageLoader
) {

    val scope = CoroutineScope(Dispatchers.IO + Job())

    /** Rebuilds the shared home-screen cards from Braze's update, on this repository's IO scope. */
    fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        // Queue on the lock in call order, then continue on the IO scope one update at a time.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            updateLock.withLock {
                yield()
                CardsUpdateCoroutine(event, this@HomeCardsRepository).invokeSuspend()
            }
        }
    }

    companion object {
        // Shared by every instance; stays empty until an update assigns it.
        @Volatile
        var homeScreenCards: List<HomeScreenContentCardBraze> = listOf()

        private val updateLock = Mutex()
    }
}
