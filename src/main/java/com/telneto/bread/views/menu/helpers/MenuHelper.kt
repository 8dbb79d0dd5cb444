package com.telneto.bread.views.menu.helpers

import android.content.Context
import com.braze.events.ContentCardsUpdatedEvent
import com.telneto.bread.views.menu.views.MerchandisingBanner
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MenuHelper @Inject constructor(val context: Context) {
    val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Braze's content-card updates: an update not read from offline storage picks the menu's
     * promo banner (LoadMenuPromoLambda) on this helper's scope.
     */
    fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        if (!event.isFromOfflineStorage) {
            scope.launch { LoadMenuPromoLambda(event, this@MenuHelper)() }
        }
    }

    /**
     * Shared by all instances. It holds the last banner LoadMenuPromoLambda picked and is null
     * until one loads.
     */
    companion object {
        var currentPromoCard: MerchandisingBanner? = null
    }
}
