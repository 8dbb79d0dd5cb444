package com.telneto.bread.com.telneto.bread.features.cart.rewards

import com.telneto.bread.TelnetoApp
import com.telneto.bread.account.features.signin.SignInLambdaDispatch
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.common.models.EligibleOffer
import com.telneto.bread.common.models.OfferItem
import com.telneto.bread.common.models.PartialMatchOffer
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import app.di2.DaggerAppComponent
import java.math.BigDecimal
import com.telneto.bread.features.cart.rewards.RewardItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Filters reward offers and carousel cards against dynamic pricing rules
 * and cart service charges.
 */
class RewardOffers  @Inject constructor() {

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var cartModel:  OrderCartManager

    @Inject
    lateinit var cartUtils : PriceFormatter

    @Inject
    lateinit var offerUtils : ImageLoader

    @Inject
    lateinit var ruleUtils: SharedPreferencesHelper

    /**
     * Fields are injected as soon as the object is built, so the lateinit properties are set
     * before any method runs. The cast throws if appComponent is not a DaggerAppComponent.
     */
    init {
        (TelnetoApp.appComponent as DaggerAppComponent).injectRewards(this)
    }

    /** Cart rewards events, posted by whoever changes the cart's rewards. */
    private val rewardsCartEvents = MutableSharedFlow<RewardItem>(extraBufferCapacity = 1)

    /** The cart rewards events; RewardsViewModel forwards each into its screen's flow. */
    fun createRewardsCartFlow(): Flow<RewardItem> = rewardsCartEvents.asSharedFlow()

    /**
     * Filters applicable rule codes from dynamic carousel offers.
     *
     * - Extracts rule codes from `eligibleOffers` and `partialMatchOffers`.
     * - Checks if those rule codes match the provided `carouselOffers` map.
     * - Filters out only rules that are still valid/applicable according to `isOfferApplicable`.
     *
     * @param dynamicRules The dynamic pricing rules configuration.
     * @param carouselOffers Map of carousel offers from content, keyed by rule code.
     * @param serviceCharges List of service charges (e.g. fees) used for eligibility evaluation.
     * @return A set of rule codes that are both matched and applicable.
     */
    fun filterEligibleRuleCodes(
        dynamicRules: DynamicPricingRules?,
        carouselOffers: Map<String, Any?>?,
        serviceCharges: List<Cart.ServiceCharge>,
    ): Set<String> {

        // Extract rule codes from eligible offers
        val eligibleCodes = dynamicRules?.eligibleOffers
            ?.mapNotNull { it.ruleCode } ?: emptyList()

        // Extract rule codes from partial match offers
        val partialMatchCodes = dynamicRules?.partialMatchOffers
            ?.mapNotNull { it.ruleCode } ?: emptyList()

        // Combine both sets of rule codes
        val allDynamicRuleCodes = (eligibleCodes + partialMatchCodes).toSet()

        // Find intersection with provided carousel offers
        return carouselOffers?.keys
            ?.intersect(allDynamicRuleCodes)
            ?.filter { ruleCode ->
                // Apply additional business logic to determine if offer is applicable
                isOfferApplicable(ruleCode, dynamicRules, serviceCharges)
            }
            ?.toSet() ?: emptySet()
    }

    /**
     * Filters items within an offer to only those that have actual discounts.
     *
     * - Compares each item's adjusted price to its original price.
     * - Returns only items where `adjPrice` < `originalPrice`.
     *
     * @param offer The offer to extract discounted items from.
     * @return List of `OfferItem` objects that have discounts applied.
     */
    fun getDiscountedItems(offer: EligibleOffer): List<OfferItem> {
        return offer.items?.filter { item ->
            val adjPrice = item.adjPrice ?: BigDecimal.ZERO
            val originalPrice = item.originalPrice ?: BigDecimal.ZERO
            // Missing prices count as zero. An item with no originalPrice is never kept. An item
            // with no adjPrice is kept whenever originalPrice is positive; for example, null
            // against 5.00 gives 0 < 5.00.
            adjPrice < originalPrice
        } ?: emptyList()
    }

    /**
     * Finds a specific eligible offer by rule code from the current dynamic pricing rules.
     *
     * @param ruleCode The rule code to search for.
     * @return The matching `EligibleOffer` or `null` if not found.
     */
    fun findEligibleOffer(ruleCode: String): EligibleOffer? {
        return DynamicPricing.currentRules?.eligibleOffers?.find {
            // This reads DynamicPricing.currentRules rather than any rules passed to other
            // methods. If several offers share a code, the first in list order wins.
            it.ruleCode?.equals(ruleCode, ignoreCase = true) == true
        }
    }

    /**
     * Finds a specific partial match offer by rule code from the current dynamic pricing rules.
     *
     * @param ruleCode The rule code to search for.
     * @return The matching `PartialMatchOffer` or `null` if not found.
     */
    fun findPartialMatchOffer(ruleCode: String): PartialMatchOffer? {
        return DynamicPricing.currentRules?.partialMatchOffers?.find {
            // Like findEligibleOffer, this reads DynamicPricing.currentRules and returns the first
            // offer with the code.
            it.ruleCode?.equals(ruleCode, ignoreCase = true) == true
        }
    }

    /**
     * Filters carousel offers down to those whose keys match a dynamic pricing rule code
     * and that satisfy the given predicate.
     *
     * @param carouselOffers Map of carousel offers keyed by rule code.
     * @param dynamicRules The dynamic pricing rules configuration.
     * @param isDropdownFlowPriorToMultipleEnabled Flag enabling the filtering.
     * @param method Predicate an offer must satisfy to be kept.
     * @return The filtered map, an empty map if no key matches a rule code,
     * or `null` if the flag is off or there are no carousel offers.
     */
    fun filterCarouselOffers(
        carouselOffers: Map<String, Any?>?,
        dynamicRules: DynamicPricingRules?,
        isDropdownFlowPriorToMultipleEnabled: Boolean,
        method: (carouselData: Any?) -> Boolean,
    ): Map<String, Any?>? {

        // Null here means the flag is off or there are no carousel offers. An empty map instead
        // means no carousel key matched a rule code.
        if (isDropdownFlowPriorToMultipleEnabled && carouselOffers != null) {
            // Extract rule codes from eligible offers
            val eligibleCodes = dynamicRules?.eligibleOffers
                ?.mapNotNull { it.ruleCode } ?: emptyList()

            // Extract rule codes from partial match offers
            val partialMatchCodes = dynamicRules?.partialMatchOffers
                ?.mapNotNull { it.ruleCode } ?: emptyList()

            // Combine both sets of rule codes
            val allDynamicRuleCodes = (eligibleCodes + partialMatchCodes).toSet()

            // Keep only carousel keys that have a matching dynamic rule
            val validKeysToBePreserved = allDynamicRuleCodes.intersect(carouselOffers.keys)
            if (validKeysToBePreserved.isEmpty()) {
                // Returns before the predicate, so `method` is never called when no key matches.
                return emptyMap()
            }

            // filterKeys keeps the original map's iteration order for the surviving entries.
            val carouselWithApplied = carouselOffers.filterKeys { key ->
                key in validKeysToBePreserved
            }

            // Further filtering based on `method` predicate
            return carouselWithApplied.filter {
                // The predicate sees only the value, never the rule code key. It runs only on
                // entries whose keys matched a rule.
                method(it.value)
            }
        }

        return null
    }

    /**
     * Returns offer items for a given rule code, whether it is eligible or partial match.
     *
     * - Looks up eligible offers first.
     * - If not found, falls back to partial match offers.
     * - Returns only discounted items in either case.
     *
     * @param ruleCode The rule code to find offers for.
     * @return List of discounted `OfferItem`s for the given rule code.
     */
    fun getOfferItemsForRule(ruleCode: String): List<OfferItem> {
        // First check eligible offers
        findEligibleOffer(ruleCode)?.let { offer ->
            return getDiscountedItems(offer)
        }

        // Then check partial match offers
        findPartialMatchOffer(ruleCode)?.let { partialOffer ->
            findOrderItemGroup(partialOffer)?.let { itemGroup ->
                return itemGroup.items?.filter { item ->
                    val adjPrice = item.adjPrice ?: BigDecimal.ZERO
                    val originalPrice = item.originalPrice ?: BigDecimal.ZERO
                    // This is the same discount rule as getDiscountedItems, applied only to the
                    // items of the ORDER group.
                    adjPrice < originalPrice
                } ?: emptyList()
            }
        }

        // No offers found for this rule code
        return emptyList()
    }

    /**
     * Finds the item group within a partial match offer whose `criteriaLevel` is "ORDER".
     *
     * @param partialOffer The partial match offer to search.
     * @return The matching `ItemGroup` or `null` if not found.
     */
    fun findOrderItemGroup(partialOffer: PartialMatchOffer): PartialMatchOffer.ItemGroup? {
        return partialOffer.itemGroup.find {
            // The match is exact and case-sensitive. If several groups are ORDER level, only the
            // first is used.
            it.criteriaLevel == "ORDER"
        }
    }

    /**
     * Determines if an offer is still applicable to the current cart/order.
     *
     * - Checks eligible offers against their available and maximum quantities.
     * - Checks order-level partial match offers against delivery charges.
     *
     * @param ruleCode The rule code to check.
     * @param dynamicRules The dynamic pricing rules.
     * @param serviceCharges Cart service charges (including delivery fees).
     * @return `true` if the offer applies, `false` otherwise.
     */
    fun isOfferApplicable(
        ruleCode: String,
        dynamicRules: DynamicPricingRules?,
        serviceCharges: List<Cart.ServiceCharge>,
    ): Boolean {
        // Check if this is a regular eligible offer
        dynamicRules?.eligibleOffers?.find {
            // Eligible offers are checked before partial match offers, so a code present in both
            // is judged only by quantity. A missing maxQty counts as 0, which makes the offer
            // never applicable. For example, cartAvailableQty 2 and maxQty 3 is applicable, while
            // 3 and 3 is not.
            it.ruleCode?.equals(ruleCode, ignoreCase = true) == true
        }?.let { offer ->
            // Regular offers are applicable if they haven't reached their limit
            return (offer.cartAvailableQty ?: 0) < (offer.maxQty ?: 0)
        }

        // Check if this is a partial match offer
        dynamicRules?.partialMatchOffers?.find {
            // A partial match offer without an ORDER item group skips this block and ends at the
            // final false.
            it.ruleCode?.equals(ruleCode, ignoreCase = true) == true
        }?.let { partialOffer ->
            // Order-level offers need validation against current delivery charges
            findOrderItemGroup(partialOffer)?.let {
                // Get delivery charges from prefetched serviceCharges
                val deliveryCharges = serviceCharges.filter {
                    // Only DELIVERY charges count. Each charge's pricing rule ruleName must equal
                    // the rule code exactly, including case.
                    it.type == Cart.ServiceChargeType.DELIVERY }

                // No delivery charges means offer isn't applicable
                if (deliveryCharges.isNullOrEmpty()) {
                    // With no delivery charge in the cart, an order-level partial match offer is
                    // never applicable.
                    return false
                }

                // Check if ANY delivery charge contains this rule name
                return deliveryCharges.any { charge ->
                    charge.pricingRules?.any { it.ruleName == ruleCode } == true
                }
            }
        }

        // Default to not applicable if rule not found
        return false
    }

    /**
     * Returns discounted offer items for a given rule code, only if it is an eligible offer.
     *
     * @param ruleCode The rule code to check.
     * @return List of discounted `OfferItem`s, or empty if none found.
     */
    fun getEligibleOfferItems(ruleCode: String): List<OfferItem> {
        // Unlike getOfferItemsForRule, this never falls back to partial match offers.
        findEligibleOffer(ruleCode)?.let { offer ->
            return getDiscountedItems(offer)
        }

        return emptyList()
    }

    /**
     * Returns the configured carousel offers after filtering them through the dynamic pricing rules.
     *
     * @param dynamicRules The dynamic pricing rules configuration.
     * @return Filtered map of carousel offers, or `null` if the carousel card is disabled or not configured.
     */
    fun getCarouselOffers(
        dynamicRules: DynamicPricingRules?,
    ): Map<String, Any?>? {

        // If the merchandising content or its card map is absent, rawData is null and
        // filterCarouselOffers returns null.
        val rawData = globalConfigModel
            .merchandisingOffersContent // Get raw MerchandisingOffersContent object
            ?.offerCarouselCard // Get offer cards map

        // Call filtering logic on carousel offers
        return filterCarouselOffers(
            carouselOffers = rawData,
            dynamicRules = dynamicRules,
            isDropdownFlowPriorToMultipleEnabled = globalConfigModel.isDPERewardCarouselCardEnabled(),
            method = { SignInLambdaDispatch(9)(it) as Boolean }
        )
    }



}
