/*
 * Handles cart callbacks chosen by kind: kind 0 stores the enabled flag as the cart's cleared
 * state and refreshes, and every other kind takes a list of cart items. That path publishes the
 * items to the UI state, logs an analytics event for a current free item offer, asks the helper to
 * show the lost offer modal and, when enabled, compares offer eligibility under the previous and
 * current dynamic pricing rules. Newly eligible rule codes produce a light snackbar; if none were
 * gained, lost codes produce a dark one.
 */
package com.telneto.bread.features.cart

import analytics2.AnalyticsTracker
import app.cart.utils.CartHelper
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.rewards.DelayedSnackbar
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.common.models.EldaVoCartOffer
import com.telneto.bread.order.DynamicPricing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.SnackbarStyle

class CartOffersHandler(
    private val viewModel: CartViewModel,
    private val enabled: Boolean,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                viewModel.cartModel.cleared = enabled
                viewModel.refreshCart()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val cartItems = p1 as List<CartItem>
                // Rewards show only when the list has items and the cafe is not special; an empty
                // list hides them.
                val showRewards = cartItems.isEmpty().not() &&
                    CartHelper.isSpecialCafe(viewModel.cartModel).not()
                viewModel.uiState = viewModel.uiState.copy(
                    items = cartItems,
                    navbarText = StringResource(R.string.my_cart),
                    showRewards = showRewards,
                )
                // The banner event is sent only when offers should show and a current offer
                // exists; its name embeds the offer's action code.
                if (viewModel.eldaVoHelper.shouldShowCartOffers()) {
                    val tracker = viewModel.eldaVoHelper.analytics
                    val currentOffer = EldaVoCartOffer.currentOffer
                    if (currentOffer != null) {
                        AnalyticsTracker.sendEventWithoutData(
                            tracker.analytics,
                            "Free Item Cart Banner View - ${currentOffer.actionCode}",
                        )
                    }
                }
                viewModel.eldaVoHelper.showLostOfferModal()
                if (enabled) {
                    val helper = viewModel.dpeOfferHelper
                    // Takes the pending rules and clears them under the shared lock
                    val previous: DynamicPricingRules?
                    synchronized(DynamicPricing.Companion) {
                        // Because the read and the reset happen under the same lock, callers that
                        // also lock on DynamicPricing.Companion cannot both obtain the same
                        // pending rules; without previous rules nothing is compared.
                        previous = DynamicPricing.previousRules
                        DynamicPricing.previousRules = null
                    }
                    if (previous != null) {
                        val current = DynamicPricing.currentRules
                        val prevOffers = helper.getCarouselOffers(previous)
                        val currOffers = helper.getCarouselOffers(current)
                        // Null previous charges count as empty, and only Cart.ServiceCharge
                        // entries are kept for the eligibility filter.
                        val previousCharges = helper.cartModel.previousServiceCharges.orEmpty().filterIsInstance<Cart.ServiceCharge>()
                        val previousCodes = helper.filterEligibleRuleCodes(
                            previous, prevOffers, previousCharges
                        )
                        val currentCodes = helper.filterEligibleRuleCodes(
                            current, currOffers, helper.cartModel.serviceCharges.filterIsInstance<Cart.ServiceCharge>()
                        )
                        // Collection differences: previous codes {A, B} and current {B, C} give
                        // gained {C} and lost {A}, and only the gained snackbar is shown because
                        // lost codes are used only when nothing was gained.
                        val gained = currentCodes - previousCodes
                        val lost = previousCodes - currentCodes
                        if (gained.isNotEmpty()) {
                            var message = ""
                            gained.forEach { ruleCode ->
                                val snack = helper.globalConfigModel
                                    .merchandisingOffersContent
                                    ?.cartSuccessSnackBar
                                    ?.get(ruleCode)
                                // Codes without configured display text add nothing; each text is
                                // followed by a blank line, which trim removes after the last
                                // entry.
                                snack?.displayText?.let { message += "$it\n\n" }
                            }
                            if (message.isNotEmpty()) {
                                val delayed = DelayedSnackbar(
                                    message.trim(),
                                    SnackbarStyle.LIGHT,
                                )
                                // The snackbar is shown from a new IO coroutine that is not tied
                                // to any lifecycle, so invoke returns without waiting.
                                CoroutineScope(Dispatchers.IO).launch { delayed.show() }
                            }
                        } else {
                            var lostMessage = ""
                            lost.forEach { ruleCode ->
                                val content = helper.globalConfigModel
                                    .merchandisingOffersContent
                                    ?.cartSuccessSnackBar
                                    ?.get(ruleCode)
                                // A lost code adds text only when both its content and its
                                // lostDisplayText exist.
                                if (content != null && content.lostDisplayText != null) {
                                    lostMessage += "${content.lostDisplayText}\n\n"
                                }
                            }
                            if (lostMessage.isNotEmpty()) {
                                val delayed = DelayedSnackbar(
                                    lostMessage.trim(),
                                    SnackbarStyle.DARK,
                                )
                                CoroutineScope(Dispatchers.IO).launch { delayed.show() }
                            }
                        }
                    }
                }
            }
        }
    }
}
