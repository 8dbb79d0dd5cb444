/*
 * Decides whether a timed-offer modal from the subscription program should show for the current
 * cart. The offer must have a start and end window that includes now, and the cart must hold
 * exactly one subscription item that some reward lists as eligible. The last display time must be
 * older than the offer's frequency in days, and the cart's discount count must be below the global
 * maxRewards. The last display time is the later of a stored preference and a server-supplied
 * time. Dependencies are field-injected from the app component inside init, so they are only
 * usable after construction.
 */
package com.telneto.bread.features.cart.timedoffer

import app.di2.DaggerAppComponent
import coil.util.E
import coil.util.M
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.models.TimedOfferModelLastDisplayTimeModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.subscriptions.SubscriptionManager
import app.cart.utils.CartHelper
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Injection happens in init through DaggerAppComponent.injectTimedOffer, so building this with a
 * plain constructor call still fills the lateinit fields.
 */
class TimedOfferEligibility
@Inject constructor() {

    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var cartModel: OrderCartManager
    @Inject lateinit var subscriptionsModel: SubscriptionManager
    @Inject lateinit var sharedPreferencesUtil: SharedPreferencesHelper
    @Inject lateinit var subscriberPricingHelper: CartOfferPricing

    private val secondsPerDay: Long = 86400

    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent)
            .injectTimedOffer(this)
    }

    // Returns the first modal in list order whose boundary-adjusted window, passed through E and
    // M, comes out true. Entries with a missing start or end are skipped.
    fun getActiveTimedOffer(): SubscriptionTiersContent.TimedOffer? {
        // load a list of modal data
        val data = subscriptionsModel.getSubscriptionProgram()?.content?.timedOfferModals ?: return null

        data.forEach {
            // Midnight boundaries are rewritten: a start of "24:00" or "00:00" becomes "00:01",
            // and an end of "24:00" or "00:00" becomes "23:59".
            val start = it.startTime?.replace("24:00", "00:01")?.replace("00:00", "00:01")
            val end = it.endTime?.replace("24:00", "23:59")?.replace("00:00", "23:59")

            val startTime = start?.E(DateTimeZone.getDefault())
            val endTime = end?.E(DateTimeZone.getDefault())

            if (startTime != null && endTime != null) {
                val active = DateTime.now().M(startTime, endTime)
                if (active) return it
            }
        }

        return null
    }

    // A missing preference reads as 0, which is the epoch. When the server attribute is present
    // and formatted, the later of the two times wins.
    private fun getLastSeenTime(): DateTime {
        // load the last time we showed the modal
        val lastMonthShown =
            sharedPreferencesUtil.preferences.getLong(LAST_SEEN_TIMED_OFFER_MODAL, 0)
        val lastMonthShownDT = DateTime(lastMonthShown)

        val lastDisplayTimeString = TimedOfferModelLastDisplayTimeModel.timedOfferModalAttribute
            ?.lastDisplayTime
        val lastDisplayDT = lastDisplayTimeString?.let { dateFormatter.toDateTime(it) }

        return lastDisplayDT?.let { maxOf(lastMonthShownDT, it) } ?: lastMonthShownDT
    }

    // Each check returns null early, so the offer comes back only when every condition holds, and
    // the first matching eligible item decides the result.
    fun getOfferToShow(): SubscriptionTiersContent.TimedOffer? {
        if (subscriptionsModel.isSubscriptionFlowActive().not()) return null
        if (cartModel.hasCart.not()) return null

        val items = CartHelper.getCartItems2(cartModel)

        // we dont want to display this if there is more than 1 item
        if (items.size != 1) return null

        val item = cartModel.cart?.items?.firstOrNull()
        // check if the item is a subscription cartable
        if (subscriberPricingHelper.isSubscriptionCartItem(item).not()) return null

        // The match always compares against the first cart item's itemId.
        RewardsModel.information?.rewards?.forEach {
            it.eligibleItems?.forEach { eligibleItem ->
                val itemId = cartModel.cart?.items?.firstOrNull()?.itemId
                if (itemId != null && eligibleItem.itemId == itemId) {
                    if (getActiveTimedOffer() == null) return null

                    val displayFrequencyDays = getActiveTimedOffer()?.displayFrequencyDays ?: DEFAULT_FREQUENCY
                    // With the default of 30 days, this is 30 × 86400 = 2,592,000 seconds before
                    // the modal may show again.
                    val secondsToAdd = displayFrequencyDays * secondsPerDay

                    // the last time we showed it + the timedOffer frequency duration(in days)
                    val time = getLastSeenTime().plusSeconds(secondsToAdd.toInt())

                    // A last-seen value of 0 ms means the modal has never been recorded, so the
                    // frequency wait is skipped.
                    if (getLastSeenTime().millis != 0L && DateTime.now() < time) return null

                    // show it only if the cart can still take another reward
                    val discounts = cartModel.cart?.discountsGetter?.size ?: 0
                    // For example, with maxRewards 3, a cart with 2 discounts gets the offer and a
                    // cart with 3 gets null. A null cart or null discount list counts as 0.
                    if (discounts < cartModel.globalConfig.maxRewards) {
                        return getActiveTimedOffer()
                    }
                    return null
                }
            }
        }
        return null
    }

    companion object {
        /**
         * This preference key holds the last display time as epoch milliseconds, read with
         * getLong.
         */
        const val LAST_SEEN_TIMED_OFFER_MODAL = "LAST_SEEN_TIMED_OFFER_MODAL"
        const val DEFAULT_FREQUENCY = 30L
    }
}
