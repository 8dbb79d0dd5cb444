package app.inject

import androidx.core.content.edit
import app.braze.incentive.DownloadIncentiveCardData
import logging.Logger2
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.TextAnnouncementCard
import com.google.gson.Gson
import com.telneto.bread.common.composables.layout.modals.ModalData
import org.joda.time.DateTime

/**
 * Turns a matching content card into the download incentive modal. The card and its first-view
 * time are persisted before the modal is built.
 */
class DownloadIncentiveSubscriber(
    private val incentiveData: DownloadIncentiveCardData?,
    private val controller: DownloadIncentiveController,
    private val callback: (ModalData) -> Unit,
) : IEventSubscriber<Any> {

    override fun trigger(event: Any) {
        // The event carries all of the active content cards
        val contentCardEvent = event as ContentCardsUpdatedEvent

        // If we're provided one and it isn't from offline storage
        if (!contentCardEvent.isFromOfflineStorage) {

            // Retrieve the current content cards list as well as any cached data, as well as the current incentive data
            val cards = contentCardEvent.allCards
            val cachedData = DownloadIncentiveController.cachedCampaign
            // A cached campaign takes precedence over the incentive passed in.
            val search = if (cachedData != null) cachedData.campaignName else this@DownloadIncentiveSubscriber.incentiveData?.campaignName

            // Bail if we have no search criteria or the modal was already shown
            if ((search == null) || (search.isEmpty()) || DownloadIncentiveController.modalShown) {
                return
            }

            // Query for a data we need that matches with a content card we currently have, and bail if there's no matches
            val matchingCard = cards.firstOrNull { it.extras["cardType"] == "foodPromotionalCode" && it.extras["campaignName"] == search } ?: return

            // Unwrap/validate a subset of the necessary info from the card
            val matchingData = (matchingCard as TextAnnouncementCard)
            // The matched card must be a TextAnnouncementCard; any other card type carrying these
            // extras throws ClassCastException here.
            val title = matchingData.title
            val description = matchingData.description
            val buttonAcceptText = matchingCard.extras["buttonAcceptText"]
            val buttonDeclineText = matchingCard.extras["buttonDeclineText"]
            // A missing expireDays gives 0, so the expiry falls on the first-view day itself. A
            // non-numeric value throws NumberFormatException.
            val expireDays = matchingCard.extras["expireDays"]?.toInt() ?: 0
            val promoCode = matchingCard.extras["promoCode"]
            val redeemCustomEvent = matchingCard.extras["redeemCustomEvent"]
            val campaignName = matchingCard.extras["campaignName"]

            // Generate and store off the generated object
            val cardData = DownloadIncentiveCardData(
                title,
                description,
                buttonAcceptText,
                buttonDeclineText,
                expireDays,
                redeemCustomEvent,
                promoCode,
                campaignName
            )

            // Generate a json representation for the disk storage, and push the display message for the incentive out
            val json = Gson().toJson(cardData, DownloadIncentiveCardData::class.java)
            // pendingIncentive is set on every matching update, before and independent of the user
            // accepting.
            controller.pendingIncentive = cardData

            // Write the json blob we generated above to the shared preferences
            controller.sharedPreferences.edit {
                putString("downloadIncentiveCardData", json)
            }

            // We have to grab the previous value (as a timestamp value - which is actually just the millis
            // count) that will tell us if data we care about has been saved off even/at all
            val expTime = controller.sharedPreferences.getLong("downloadIncentiveFirstViewDate", 0)

            // For the scenario in which we have no date value associated with the storage, we store off
            // the first view date, to allow us to compute relative to that operation
            if (expTime == 0L) {
                // Only the first view is recorded, so later updates keep the original expiry base.
                controller.sharedPreferences.edit {
                    putLong("downloadIncentiveFirstViewDate", DateTime.now().millis)
                }
            }

            // Finally, display our computed incentive data out to the relevant surface, via callback
            callback.invoke(controller.buildIncentiveModal(cardData))
            // The view is recorded after the callback returns, whatever the callback did with the
            // modal.
            controller.analyticsWrapper.analytics.sendEventWithoutData("Download Modal View")
            Logger2.e("Got Braze content card for campaign: ${cardData.campaignName}")
        }
    }
}
