/*
 * Holds the Gson-mapped result of a dynamic pricing evaluation: the rule's key and properties,
 * per-item original and adjusted prices with the rules applied, subscription and offer details,
 * and the context the rules ran against. Nested types only carry data. The two helper methods read
 * the subscription list and the list of evaluated rule names. `context` is the only field that can
 * be reassigned after construction.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * The JSON key "pkid" is mapped to `pkId`. Every field but `partialMatchOffers` is nullable, so
 * readers must handle null.
 */
data class DynamicPricingRules(
    val _id: String?,
    @SerializedName(value = "pkid")
    val pkId: PkId?,
    val ruleProperties: RuleProperties?,
    val items: List<Items>?,
    val cartItems: List<CartItem>?,
    var context: Context?,
    val rulesEvaluated: List<String>? = emptyList(),
    val subscriptionItems: List<SubscriptionItem>? = emptyList(),
    val eligibleOffers: List<EligibleOffer>? = emptyList(),
    val partialMatchOffers: List<PartialMatchOffer> = emptyList()
) {
    /**
     * Picks the first subscription item whose flag is exactly true, since a null flag fails the
     * comparison. Items [A(flag null), B(flag true, ruleCode "X")] give "X". The result is null if
     * the list is null, empty or has no match, or if the match has no rule code.
     */
    fun getDefaultSubscriptionRuleCode(): String? {
        return this.subscriptionItems?.firstOrNull {
            it.defaultProgramOption == true
        }?.ruleCode
    }

    data class PkId(
        val _id: String?,
        val cafeId: Int?,
        val versionId: Int?,
        val ruleId: Int?
    )

    data class RuleProperties(
        val _id: String?,
        val ruleName: String?,
        val basis: String?,
        val adjustmentType: String?,
        val multiplier: Double?
    )

    /**
     * `originalPrice` is the price before rules and `adjPrice` the price after them.
     * `rulesApplied` records each rule with its `order`.
     */
    data class Items(
        val plcId: Int?,
        val itemId: Long?,
        val logicalName: String?,
        val originalPrice: BigDecimal?,
        val adjPrice: BigDecimal?,
        val subscriptionRedemptionPrice: Long?,
        val subscription: Subscription?,
        val rulesApplied: List<RulesApplied>?,
        val offer: AdjustedPriceOffer?
    )

    /**
     * Every field defaults to null, so a context can be built with only the fields that are known.
     */
    data class Context(
        val cafeId: Long? = null,
        val destination: OrderType? = null,
        val orderFulfillmentDT: DateTime? = null,
        val orderConfiguration: String? = null,
        val customer: Customer? = null,
        val cartPricing: Boolean? = null,
        val cart: Cart? = null,
    )

    data class Customer(
        val id: Long?,
        val loyaltyNum: Long?,
        val subscriptions: List<CustomerSubscription>? = emptyList()
    )

    data class CustomerSubscription(
        val programId: Long?,
        val programOptionId: Int?,
        val eligibleRedemptionCodes: List<Int>? = emptyList()
    )

    data class RulesApplied(
        val rule: String?,
        val isSubscription: Boolean?,
        val order: Int?
    )

    data class Subscription(
        val isSubscriptionItem: Boolean?,
        val custHasSubscription: Boolean?,
        val custIsEligibleForRedemption: Boolean?,
        val apply: Apply?,
        val offer: Offer?
    )

    data class Apply(
        val subscriptionProgramName: String?,
        val maxQty: Int?,
        val displayAmt: BigDecimal?,
        val amtSaved: BigDecimal?,
        val programId: Long?,
        val programOptionId: Long?,
        val redemptionCode: Long?
    )

    /**
     * A plain class rather than a data class, so it has no structural equals or copy.
     */
    class Offer(
        val subscriptionProgramName: String?,
        val maxQty: Int?,
        val displayAmt: BigDecimal?,
        val amtSaved: BigDecimal?,
        val programId: Long?,
        val programOptionId: Long?,
        val walletCode: Long?
    )

    enum class RuleCode {
        MIASD
    }

    data class AdjustedPriceOffer(
        val ruleCode: RuleCode?,
        val ruleName: String?
    )

    data class SubscriptionItem(
        val programId: Long?,
        val programOptionId: Long?,
        val redemptionCode: Long?,
        val maxAllowedAmount: BigDecimal?,
        val redemptionQty: Long?,
        val items: List<Long>? = emptyList(),
        val defaultProgramOption: Boolean? = null,
        val ruleCode: String? = null
    )

    /**
     * Returns Boolean?, not Boolean: it is null when `rulesEvaluated` is null. A name is found
     * only on an exact string match.
     */
    fun isWeekendYP2() = rulesEvaluated?.contains("RETAIL_WEUP2")

}
