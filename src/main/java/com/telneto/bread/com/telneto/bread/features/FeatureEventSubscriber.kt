/*
 * Each instance is bound to one kind at construction, and trigger casts both the incoming event
 * and the target to the types that kind expects, so pairing a kind with the wrong event or target
 * throws ClassCastException on delivery. Kinds 0 to 4 take content card updates and skip those
 * served from offline storage: 0 rebuilds offer cards on the offers repository's scope, 1 and 4
 * hand the update to the home repository or menu helper, 2 publishes one notification opt-in card
 * to the helper's state and unsubscribes its listener, and 3 gives inbox cards to a callback.
 * Other kinds pass target and event to a call named a on the target's class.
 */
package com.telneto.bread.com.telneto.bread.features

import com.braze.Braze
import com.braze.dispatch.h_2
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.events.internal.c0_2
import com.braze.events.internal.dispatchmanager.c_2
import com.braze.events.internal.p_2
import com.braze.events.internal.y_2
import com.braze.jetpackcompose.contentcards.g_2
import com.braze.managers.n_2
import com.braze.managers.y0_2
import com.braze.models.cards.Card
import com.braze.triggers.managers.f_2
import com.telneto.bread.com.telneto.bread.features.home.cards.HomeCardsRepository
import com.telneto.bread.com.telneto.bread.features.home.cards.CardsUpdateCoroutine
import com.telneto.bread.com.telneto.bread.utils.BrazeContentCardHelper
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.home.BrazeNotificationCard
import com.telneto.bread.features.home.HomeViewModelCallback
import com.telneto.bread.views.menu.helpers.LoadMenuPromoLambda
import com.telneto.bread.views.menu.helpers.MenuHelper
import kotlinx.coroutines.launch

// Routes a Braze event to the handler selected by kind; target is the object that handles it.
public class FeatureEventSubscriber(
    val target: Any,
    val kind: Int,
) : IEventSubscriber<Any> {

    public override fun trigger(event: Any) {
        when (kind) {
            0 -> {
                val it = event as ContentCardsUpdatedEvent
                val offersCardsRepository = target as OffersCardsRepository
                if (!it.isFromOfflineStorage) {
                    // LtoCardsBuilder is itself a suspend block taking a CoroutineScope, so it is
                    // launched directly; the rebuild runs on the repository's default-dispatcher
                    // scope and trigger returns before it finishes.
                    offersCardsRepository.scope.launch(block = LtoCardsBuilder(it, offersCardsRepository))
                }
            }
            1 -> {
                val it = event as ContentCardsUpdatedEvent
                val homeCardsRepository = target as HomeCardsRepository
                if (!it.isFromOfflineStorage) {
                    homeCardsRepository.onContentCardsUpdated(it)
                }
            }
            2 -> {
                val brazeCard = event as ContentCardsUpdatedEvent
                val brazeContentCardHelper1 = target as BrazeContentCardHelper
                if (!brazeCard.isFromOfflineStorage) {
                    // First opt-in card whose texts and image are present and whose source matches the helper's.
                    var matchedCard: Card? = null
                    for (card in brazeCard.allCards) {
                        // The checks run in order and stop at the first that fails, so a card
                        // lacking any of the four extras, or holding only blanks such as "  ", is
                        // passed over.
                        if (card.extras["cardType"] == "notificationOptInCard") {
                            val headerText: CharSequence? = card.extras["headerText"]
                            if (!headerText.isNullOrBlank()) {
                                val bodyText: CharSequence? = card.extras["bodyText"]
                                if (!bodyText.isNullOrBlank()) {
                                    val backgroundImageUrl: CharSequence? = card.extras["backgroundImageUrl"]
                                    if (!backgroundImageUrl.isNullOrBlank()) {
                                        val cardSource: CharSequence? = card.extras["cardSource"]
                                        if (!cardSource.isNullOrBlank() && g_2.s(card, "cardSource") == brazeContentCardHelper1.cardSource) {
                                            matchedCard = card
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    val card = matchedCard
                    // With no matching card nothing is published and the listener stays
                    // subscribed, so a later update can still supply one.
                    if (card != null) {
                        val imageUrl = g_2.s(card, "backgroundImageUrl")
                        val imageLoader = brazeContentCardHelper1.imageLoader
                        // The image URI is built by the helper's image loader from the card's
                        // backgroundImageUrl, the static merchandising base URI and a .jpg suffix;
                        // the second AsyncImageData argument is left empty.
                        val buildUri = AsyncImageData(
                                imageLoader.buildImageUri(
                                        imageUrl,
                                        imageLoader.staticMerchandisingUri,
                                        ".jpg"
                                ),
                                ""
                        )
                        val header = g_2.s(card, "headerText")
                        val body = g_2.s(card, "bodyText")

                        val notificationCard = BrazeNotificationCard(header, body, buildUri)
                        // Once a card is found, the helper's cardsListener is removed from content
                        // card updates, so it gets no further updates unless subscribed again.
                        Braze.getInstance(brazeContentCardHelper1.context).removeSingleSubscription(
                                brazeContentCardHelper1.cardsListener,
                                ContentCardsUpdatedEvent::class.java
                        )
                        // The state becomes a one-element list, replacing any earlier value.
                        brazeContentCardHelper1.cardsState.value = listOf(notificationCard)
                    }
                }
            }
            3 -> {
                val it = event as ContentCardsUpdatedEvent
                val homeViewModelCallback = target as HomeViewModelCallback
                if (!it.isFromOfflineStorage) {
                    val newList = ArrayList<Card>()
                    for (next in it.allCards) {
                        if (next.extras["cardType"] == "inbox") {
                            newList.add(next)
                        }
                    }
                    // The callback gets a fresh list of inbox cards in update order, and it is
                    // called even when nothing matches, with an empty list.
                    homeViewModelCallback.invoke(newList)
                }
            }
            4 -> {
                val menuHelper = event as ContentCardsUpdatedEvent
                val menuHelper1 = target as MenuHelper
                if (!menuHelper.isFromOfflineStorage) {
                    menuHelper1.onContentCardsUpdated(menuHelper)
                }
            }
            5 -> {
                // The nullable casts let a null target or event through to a, but a value of
                // another type still throws.
                h_2.a(target as h_2?, event as c_2?)
            }
            6 -> {
                f_2.a(target as f_2?, event as c0_2?)
            }
            7 -> {
                n_2.a(target as n_2?, event as y_2?)
            }
            else -> {
                // Reached by any kind outside 0 to 7, negative values included.
                y0_2.a(target as y0_2?, event as p_2?);
            }
        }
    }
}
