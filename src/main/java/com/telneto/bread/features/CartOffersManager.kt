/*
 * Builds the list of cart offers the app may show by joining the eligible offers in
 * DynamicPricing.currentRules with the pricing rule mappings and allowed rule codes in the global
 * config. Every public query here calls getApplicableOffers again, so each one rebuilds the offer
 * data and reads the current cart quantities from scratch. The sold-out check and the item count
 * pick which of four headers getOfferHeader returns, and shouldShowCartOffers combines that header
 * with the feature flag. showLostOfferModal uses that answer, the stored
 * EldaVoCartOffer.currentOffer and the shared pending flag to show a one-time lost-offer modal.
 */
package com.telneto.bread.features

import com.telneto.bread.R
import app.analytics2.HomeAnalyticsTracker
import analytics2.AnalyticsTracker
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartOffers
import com.telneto.bread.common.models.EligibleOffer
import com.telneto.bread.common.models.EldaVoCartOffer
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class CartOffersManager @Inject constructor(
    val globalConfig: GlobalConfigModel,
    currentCafeModel: CafeSelectionManager,
    val cartModel: OrderCartManager,
    val analytics: HomeAnalyticsTracker,
) {

    /*Cart Offer Helper Functions*/
    fun getApplicableOffers(): ArrayList<EligibleOffer> {
        // Counts every rule the outer loop visits, including rules the config filters out later.
        var index = 0
        var skippedIndex = 0
        // Null when there are no current rules, and every step below then yields an empty result.
        val applicableRules = DynamicPricing.currentRules?.eligibleOffers
        val pricingRuleMappings = globalConfig.cartOffers?.pricingRuleMappings

        // Counts rules whose code is missing from a non-null allowed list; a null list adds
        // nothing.
        applicableRules?.forEach {
            if (globalConfig.cartOffers?.applicableCartOfferRules?.contains(it.ruleCode) == false) {
                skippedIndex += 1
            }
        }
        applicableRules?.forEach {
            pricingRuleMappings?.forEach { mapping ->
                if (it.ruleCode.equals(mapping.nodeRuleCode)) {
                    // Reset each time a mapping matches, so that repeated calls do not pile up
                    // duplicate UI offers on the rule.
                    it.nodeUIOffers = arrayListOf()
                    // Only offers whose actionCode matches the rule's are attached; with allowed
                    // rules A and C and a filtered rule B between them, C has index 2 and one
                    // earlier skip, so it gets eldaVoIndex 1, its position in the returned list.
                    mapping.offers?.forEach { offer ->
                        if (it.actionCode == offer.actionCode) {
                            // Cleared before refilling from this rule, so a later call does not
                            // append to items left by an earlier one.
                            offer.items = arrayListOf()
                            // Subtracts only the skipped rules that come before this rule.
                            offer.eldaVoIndex = index - applicableRules.orEmpty().take(index).count { rule ->
                                globalConfig.cartOffers?.applicableCartOfferRules?.contains(rule.ruleCode) == false
                            }
                            // Headers are copied from the mapping onto the rule, where
                            // getOfferHeader reads them.
                            it.headerQualifyPlural = mapping.headerQualifyPlural
                            it.headerQualifySingular = mapping.headerQualifySingular
                            it.headerSelectedPlural = mapping.headerSelectedPlural
                            it.headerSelectedSingular = mapping.headerSelectedSingular
                            // Each of the rule's items becomes a mapping Item with the same six
                            // fields; the inner it shadows the rule.
                            it.items?.forEach {
                                offer.items += (
                                    CartOffers.PricingRuleMappings.Offer.Item(
                                        it.plcId,
                                        it.itemId,
                                        it.logicalName,
                                        it.originalPrice,
                                        it.adjPrice,
                                        it.placard
                                    )
                                )
                            }
                            it.nodeUIOffers += offer
                        }
                    }
                }
            }
            // Advances for every rule, matched or not, so index stays the rule's position in the
            // full list.
            index += 1
        }

        // Keeps only rules whose code is in the allowed list; a missing list or missing rules give
        // an empty list.
        return applicableRules.orEmpty().filter {
            globalConfig.cartOffers?.applicableCartOfferRules?.contains(it.ruleCode) ?: false
        } as ArrayList<EligibleOffer>
    }

    /**
     * True as soon as any allowed offer has cartAvailableQty exactly 0; a null quantity does not
     * count as sold out.
     */
    fun hasSoldOutOffer(): Boolean {
        val cartOffers = getApplicableOffers()
        if (cartOffers.isNotEmpty()) {
            cartOffers.forEach {
                if (it.cartAvailableQty == 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Picks selected headers when an offer is sold out and qualify headers otherwise, plural when
     * the quantities sum above 1; for example quantities 0 and 3 sum to 3, which gives
     * headerSelectedPlural. The result is the first non-null value of that field across offers, or
     * null when none has it.
     */
    fun getOfferHeader(): String? {
        return if (hasSoldOutOffer() && hasMultipleItemsInCart()) {
            getApplicableOffers().firstOrNull { it.headerSelectedPlural != null }?.headerSelectedPlural
        } else if (hasSoldOutOffer() && !hasMultipleItemsInCart()) {
            getApplicableOffers().firstOrNull { it.headerSelectedSingular != null }?.headerSelectedSingular
        } else if (!hasSoldOutOffer() && hasMultipleItemsInCart()) {
            getApplicableOffers().firstOrNull { it.headerQualifyPlural != null }?.headerQualifyPlural
        } else if (!hasSoldOutOffer() && !hasMultipleItemsInCart()) {
            getApplicableOffers().firstOrNull { it.headerQualifySingular != null }?.headerQualifySingular
        } else {
            null
        }
    }

    /**
     * Sums cartAvailableQty over allowed offers, with null as 0; quantities 1 and 1 give 2 and
     * true, while 1 and null give 1 and false.
     */
    fun hasMultipleItemsInCart(): Boolean {
        var availableQty = 0

        getApplicableOffers().forEach {
            availableQty += it.cartAvailableQty ?: 0
        }

        return availableQty > 1
    }

    /**
     * Keeps allowed offers with a positive quantity; a null quantity counts as 0 and is left out.
     */
    fun getOffersInCart(): ArrayList<EligibleOffer> {
        val applicableRules = getApplicableOffers()
        return applicableRules.filter {
            (it.cartAvailableQty ?: 0) > 0
        } as ArrayList<EligibleOffer>
    }

    /**
     * Needs the feature flag, at least one allowed offer and a non-null header; the flag is
     * checked first, so no offers are built when it is off.
     */
    fun shouldShowCartOffers(): Boolean = globalConfig.isCartOffersEnabled
            && (getApplicableOffers().isNotEmpty() || getOffersInCart().isNotEmpty())
            && getOfferHeader() != null

    /**
     * Does nothing without a stored current offer or with the feature off; otherwise shows the
     * modal when cart offers should no longer show or a modal is pending.
     */
    fun showLostOfferModal() {
        //Pending lost offer modal
        if (EldaVoCartOffer.currentOffer != null) {
            if (globalConfig.isCartOffersEnabled) {
                if (!shouldShowCartOffers() || isLostOfferModalPending) {
                    // Title and message come from the current offer's UI offer that has its own
                    // actionCode, and both are null when none matches.
                    val dialogContent =
                        EldaVoCartOffer.currentOffer?.nodeUIOffers?.firstOrNull {
                            it.actionCode == EldaVoCartOffer.currentOffer?.actionCode
                        }
                    val title = dialogContent?.lostOfferModalTitle
                    val body = dialogContent?.lostOfferModalMessage

                    AnalyticsTracker.trackEvent(
                        analytics.analytics,
                        "Lost Offer Modal - ${EldaVoCartOffer.currentOffer?.actionCode}"
                    )

                    // Clears the pending flag and the stored offer before showing, so the next
                    // call finds nothing and the modal appears once.
                    isLostOfferModalPending = false
                    EldaVoCartOffer.currentOffer = null
                    ModalController.show(
                        ModalData(
                            title = StringResource(title),
                            description = MarkdownText2(StringResource(body)),
                            acceptButton = Action(
                                label = StringResource(R.string.check_my_cart)
                            )
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; showLostOfferModal sets it back to false when it decides to
         * show the modal.
         */
        var isLostOfferModalPending = false
    }
}
