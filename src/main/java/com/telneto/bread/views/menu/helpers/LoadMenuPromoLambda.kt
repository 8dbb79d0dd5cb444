/*
 * Picks the menu's promo banner from a Braze content-card update. Of the cards whose cardType
 * extra is menu_nav, the first one whose image actually loads becomes a MerchandisingBanner, which
 * is stored in the shared MenuHelper.currentPromoCard. MenuHelper starts this on its IO scope only
 * for updates not read from offline storage.
 */
package com.telneto.bread.views.menu.helpers

import android.net.Uri
import coil.ImageLoader
import coil.request.ImageRequest
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.cards.ImageOnlyCard
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.views.menu.views.MerchandisingBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMenuPromoLambda(private val event: ContentCardsUpdatedEvent, private val menuHelper: MenuHelper) {
    suspend operator fun invoke() {
        val menuNavCards = event.allCards.filter { card -> card.extras["cardType"] == "menu_nav" }
        // First card whose image actually loads
        val bestCardToShow = menuNavCards.firstOrNull { card ->
            val cardImageUrl = (card as ImageOnlyCard).imageUrl
            // Images are tried one at a time in list order. firstOrNull stops at the first
            // success, so the cards after it are never fetched.
            withContext(Dispatchers.IO) {
                return@withContext try {
                    // Loading uses the helper's context. Any exception, or a result with a null
                    // drawable, counts as a failed load, and the search moves on to the next card.
                    val imageLoader = ImageLoader.Builder(context = menuHelper.context).build()
                    val request = ImageRequest.Builder(menuHelper.context)
                        .data(cardImageUrl)
                        .build()
                    imageLoader.execute(request).drawable != null
                } catch (ex: Exception) {
                    false
                }
            }
        }

        // When no menu_nav card loads, currentPromoCard keeps whatever banner it held before.
        if (bestCardToShow != null) {
            val card: ImageOnlyCard = bestCardToShow as ImageOnlyCard
            val imageData = AsyncImageData(
                uri = Uri.parse(card.imageUrl),
                contentDescription = card.extras["adaText"].toString()
            )

            // The image's content description and the banner's adaText both come from the same
            // adaText extra.
            val menuPromoData = MerchandisingBanner(
                imageData,
                deeplink = card.url.toString(),
                adaText = card.extras["adaText"].toString(),
                messageId = card.extras["messageId"].toString()
            )
            MenuHelper.currentPromoCard = menuPromoData
        }
    }
}
