/*
 * Computes cart and menu prices from the pricing rules in DynamicPricing.currentRules, finding
 * each item's rule by matching its item id. Plain items take a rule's adjusted price only when it
 * is below the original price. Subscription items take either the apply or the offer display
 * amount, depending on whether the subscription flow is active. Subscription savings and reward
 * checks combine these rules with the current cart from OrderCartManager, the highest-priced
 * subscription term option and the rewards in RewardsModel.
 */
package com.telneto.bread.order.model

import android.content.Context
import app.auth2.AuthManager
import app.injection.AppGlobals
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CustomizationType
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.originalPrice
import com.telneto.bread.common.models.isEnabled
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.services.CartService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.subscriptions.SubscriptionsModel
import com.stripe.android.camera.framework.util.g_2
import com.stripe.android.camera.framework.util.G
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every pricing method reads DynamicPricing.currentRules again on each call, so results follow
 * whatever rules are current at call time.
 */
class CartOfferPricing @Inject constructor() {

    @Inject lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var analyticsHelper: AuthManager

    @Inject lateinit var context: Context

    @Inject lateinit var rewardHelper: PotentialPriceCalculator

    @Inject lateinit var cartService: CartService


    init {
        // Fills the lateinit fields above through the app component, so every method can use them
        // once construction finishes.
        AppGlobals.appComponent.inject(this)
    }


    //region Helpers

    fun getDiscountPrice(itemId: Long?, originalPrice: BigDecimal) : BigDecimal? {

        var adjustedPrice: BigDecimal = originalPrice

        val itemQuantity: BigDecimal = BigDecimal.ONE

        // When no rule matches, or its adjPrice is null, adjustedPrice stays at originalPrice.
        DynamicPricing.currentRules?.items?.find { it.itemId == itemId }
            ?.let { adjustedPrice = it.adjPrice ?: originalPrice }

        // Only a strictly lower price counts: original 5.00 with rule 4.50 gives 4.50, while a
        // rule of 5.00 or 6.00, or no rule, gives null.
        val disPrice: BigDecimal? = (if (adjustedPrice < originalPrice) adjustedPrice else null)

        return when {
            (itemQuantity == BigDecimal.ONE) -> disPrice
            (disPrice != null) -> {
                /**
                 * discount = itemQuantity * originalPrice - (originalPrice - adjustedPrice)
                 */
                originalPrice.let { itemQuantity * it - (it - adjustedPrice) }
            }
            else -> itemQuantity * (disPrice ?: BigDecimal.ZERO)
        }
    }

    /**
     * Picks one unit's price by precedence (isSub, then isAlreadySubOrdered, then isSubRedeem,
     * then the plain adjusted price) and then scales it by itemQuantity.
     */
    fun getDisplayPrice(itemId: Long?,
                        itemQuantity: BigDecimal = BigDecimal.ONE,
                        originalPrice: BigDecimal,
                        isSub: Boolean,
                        isAlreadySubOrdered : Boolean = false,
                        isSubRedeem : Boolean = false
        ) : BigDecimal {
        var adjustedPrice = originalPrice

        val subItem = DynamicPricing.currentRules
            ?.items
            ?.firstOrNull { it.itemId == itemId }

        if(isSub) {
            // In the active subscription flow the apply amount is used, otherwise the offer
            // amount; a missing amount prices the unit at zero.
            if (subscriptionsModel.isSubscriptionFlowActive()) {
                subItem?.subscription?.apply?.displayAmt?.let {
                    adjustedPrice = it
                } ?: run {
                    adjustedPrice = BigDecimal.ZERO
                }
            } else {
                subItem?.subscription?.offer?.displayAmt?.let {
                    adjustedPrice = it
                } ?: run {
                    adjustedPrice = BigDecimal.ZERO
                }
            }
        } else if(isAlreadySubOrdered) {
            val offerPrice = subItem?.subscription?.offer?.displayAmt
            // The offer price replaces originalPrice only for ids the rules mark as subscription
            // items; otherwise originalPrice stands.
            if(isSubscriptionItemId(itemId) && (offerPrice != null)) {
                adjustedPrice = offerPrice
            }
        } else if(isSubRedeem) {
            adjustedPrice = BigDecimal.ZERO
        } else {

            adjustedPrice = subItem?.adjPrice ?: originalPrice

            // Caps the result at originalPrice, so a rule can lower a plain item's price but never
            // raise it.
            if(adjustedPrice >= originalPrice) {
                adjustedPrice = originalPrice
            }
        }

        // Example: a subscription unit at 0 with original 6.00 and quantity 3 gives 0 + 18.00 -
        // 6.00 = 12.00, while a plain item adjusted to 4.50 with quantity 3 gives 13.50.
        return when {
            // toInt drops any fraction, so a quantity such as 1.5 is also priced as a single unit.
            itemQuantity.toInt() == 1 -> adjustedPrice

            // Subscription pricing covers one unit; the remaining units are charged at the original price
            isSub  || isAlreadySubOrdered || isSubRedeem -> adjustedPrice + itemQuantity * originalPrice - originalPrice

            else -> adjustedPrice.multiply(itemQuantity)

        }
    }

    /**
     * Checks to see if a given cartItem is eligible for subscription discounts
     */
    fun isSubscriptionCartItem(item: CartItem?): Boolean {
        val isSubItem = DynamicPricing.currentRules
            ?.items
            ?.firstOrNull { it.itemId == item?.itemId }
            ?.subscription?.isSubscriptionItem == true
        return isSubItem
    }

    /**
     * Checks to see if a given itemId is eligible for subscription discounts
     */
    fun isSubscriptionItemId(itemId: Long?) : Boolean {
        // Same lookup as isSubscriptionCartItem but keyed by a raw id; getDisplayPrice uses it for
        // already ordered subscriptions.
        return DynamicPricing.currentRules
            ?.items
            ?.firstOrNull { it.itemId == itemId }
            ?.subscription?.isSubscriptionItem == true
    }

    /**
     * The first unit is priced at the subscription display amount (apply or offer, by flow state),
     * falling back to the set's original price; each further unit costs the original price.
     * Example: display 0, original 8.00, quantity 3 gives 0 + 2 × 8.00 = 16.00.
     */
    fun getOptSetPrice(set: OptSet?, quantity: BigDecimal = BigDecimal.ONE) : BigDecimal {

        val modifiersChargesAdditionalCost = BigDecimal.ZERO

        val subPrice: BigDecimal =
            DynamicPricing.currentRules
            ?.items
            ?.firstOrNull { it.itemId == set?.itemId }
            ?.subscription.run {
                val priceX = if (subscriptionsModel.isSubscriptionFlowActive()) {
                    this?.apply?.displayAmt
                } else {
                    this?.offer?.displayAmt
                }
                val priceY = priceX ?: set.originalPrice
                modifiersChargesAdditionalCost.add(priceY)
            }


        val optSetSubPrice = subPrice

        val optSetUnavailablePrice = set.originalPrice.add(modifiersChargesAdditionalCost)

        // A quantity of one or less adds nothing beyond the first unit.
        val totalPrice = if (quantity > BigDecimal.ONE) {
            val pre = (quantity - BigDecimal.ONE)
            val post = pre.multiply(optSetUnavailablePrice)
            post
        } else
            (BigDecimal.ZERO)

        val totalSubPrice = optSetSubPrice.add(totalPrice)

        return totalSubPrice
    }

    /**
     * isPriceDiscounted is true only when a rule exists with a non-null adjPrice strictly below
     * that rule's own originalPrice.
     */
    fun getOptSetPricing(set: OptSet?, fallBackSubPrice : Boolean) : StrikeThroughPricingData {
        val x = DynamicPricing.currentRules?.items?.firstOrNull { it.itemId == set?.itemId }
        val adjPrice = x?.adjPrice
        val compareValue =
        if(x == null || adjPrice == null) {
            0
        } else {
            adjPrice.compareTo(x.originalPrice)
        }
        val isPriceDiscounted = compareValue < 0

        val isMlo = globalConfigModel.isCartOffersEnabled() && isPriceDiscounted

        return when {

            // fallBackSubPrice takes precedence and reports a discounted price of zero, whatever
            // the rules or config say.
            fallBackSubPrice ->
                    StrikeThroughPricingData(true, BigDecimal(0))

            // The adjusted price is attached only when cart offers are enabled; otherwise only the
            // discount flag is returned.
            isMlo ->
                    StrikeThroughPricingData(isPriceDiscounted, x?.adjPrice)

            else -> StrikeThroughPricingData(isPriceDiscounted)
        }
    }

    fun getCartItemPricing(item: CartItem?, quantity: Int?) : StrikeThroughPricingData {

        val x = DynamicPricing.currentRules?.items?.firstOrNull { it.itemId == item?.itemId }
        val adjPrice = x?.adjPrice
        val compareValue =
            if(x == null || adjPrice == null) 0
            else { adjPrice.compareTo(x.originalPrice) }
        val isPriceDiscountedRaw = compareValue < 0

        val isMlo = globalConfigModel.isCartOffersEnabled()

        // Sums totalPrice over child items whose customization is ADDED; a null item or null
        // childItems yields null.
        val childrenPrice = item?.childItems?.filter { cartItem ->
            cartItem.customizationType == CustomizationType.ADDED
        }?.fold(BigDecimal.valueOf(0)) { sum, element ->
            sum.add(element.totalPrice)
        }

        val sidePrice = item?.sideItem?.totalPrice ?: BigDecimal.ZERO

        // The discount flag needs both a lower adjPrice and cart offers enabled, while
        // adjustedPrice is computed either way.
        val isPriceDiscounted = isPriceDiscountedRaw && isMlo
        // Example: adjPrice 5.00, added children 1.00, side 2.00 and quantity 2 give (5.00 + 1.00
        // + 2.00) × 2 = 16.00; no rule or a null adjPrice gives null.
        val adjustedPrice =
            if (x == null || adjPrice == null) null
            else (adjPrice + childrenPrice!!).plus(sidePrice).multiply(BigDecimal.valueOf(quantity!!.toLong()))

        return StrikeThroughPricingData(isPriceDiscounted, adjustedPrice, x?.originalPrice)
    }

    fun isSubscriptionDiscountApplicable() : Boolean {

        if(!globalConfigModel.isSubscriberDynamicPricingEnabled())
            return false

        // A missing cart counts as empty, which makes the final check false.
        val cartItemIds = cartModel.cart?.items
            ?.map { it.itemId } ?: listOf()

        // In the active flow only items the customer already subscribes to count; otherwise every
        // subscription item counts. Missing rules return false at once.
        val subItemIds =
            (if (subscriptionsModel.isSubscriptionFlowActive())
                DynamicPricing.currentRules
                    ?.items
                    ?.filter { it.subscription?.custHasSubscription == true && it.subscription?.isSubscriptionItem == true }
                    ?.map { it.itemId }
            else
                DynamicPricing.currentRules
                    ?.items
                    ?.filter { it.subscription?.isSubscriptionItem == true }
                    ?.map { it.itemId })
            ?: return false

        // True as soon as one qualifying id is found among the cart's item ids.
        return subItemIds.any { cartItemIds.contains(it) }
    }

    fun isSubscriptionPricingActive() : Boolean {
        return subscriptionsModel.isSubscriptionFlowActive() && globalConfigModel.isSubscriberDynamicPricingEnabled()
    }

    fun findMatchingReward(): Reward? {
        val rewards = RewardsModel
            .information
            ?.rewards

        // Wallet codes from the highest-priced term option are turned into strings so they can be
        // compared with each reward's promoCode.
        val redemptionWalletCodes = subscriptionsModel.getHighestPriceTermOption()?.redemptionWalletCodes?.map { "${it.walletCode}" }

        // Returns the first reward, in RewardsModel order, that passes both tests, or null when
        // rewards or codes are missing.
        return rewards
            ?.firstOrNull { reward ->
                redemptionWalletCodes?.contains(reward.promoCode) == true &&
                i_2.b0(reward)
            }
    }

    /**
     * @return the subscription savings on the eligible cart items
     */
    fun getSubscriptionSavings(): BigDecimal
    {
        // How many items the subscription may discount comes from the first subscription item
        // rule; when that is absent it is zero, and then no item is selected and the savings come
        // to zero.
        val redemptionQty = DynamicPricing.currentRules?.subscriptionItems
            ?.firstOrNull()?.redemptionQty ?: 0

        val eligibleCartItems = if (subscriptionsModel.isSubscriptionFlowActive()) {

            cartModel.cart?.items?.filter  { item ->
                isSubscriptionCartItem(item) &&
                i_2.T(item)?.contains(findMatchingReward()?.promoCode) == true
            }
          } else {
            cartModel.cart?.items?.filter  { item -> isSubscriptionCartItem(item) }
          }

        // Items are ordered by TotalPriceComparator and the first redemptionQty are kept, so which
        // items are discounted depends on that comparator.
        val finalCartItems = eligibleCartItems
            ?.sortedWith(TotalPriceComparator())
            ?.take(redemptionQty.toInt())

        val finalCartItemIds =  finalCartItems
            ?.map { it.itemId }


        val finalRuleItems =
            DynamicPricing.currentRules?.items?.filter { finalCartItemIds?.contains(it.itemId) == true}
                ?.take(redemptionQty.toInt())


        // An eligible item adds a saving only if that exact instance was selected; the check is by
        // identity, so another cart entry with the same itemId adds nothing.
        return eligibleCartItems?.fold(BigDecimal.ZERO) { sum, cartItem ->

            val amountSaved = finalRuleItems
                ?.takeIf { finalCartItems?.any { selected -> selected === cartItem } == true }
                ?.find { it.itemId == cartItem.itemId}
                ?.let {
                    if (subscriptionsModel.isSubscriptionFlowActive()) {
                        // In the active flow the saving is capped at the item's totalPrice, so
                        // amtSaved 7.00 on a 5.00 item adds 5.00; a null amtSaved adds nothing.
                        it.subscription?.apply?.amtSaved?.let { amtSaved ->
                            if (amtSaved > cartItem.totalPrice) {
                                cartItem.totalPrice
                            } else {
                                amtSaved
                            }
                        }
                    } else {
                        // Outside the flow the offer saving is used without a cap, and zero when
                        // it is missing.
                        it.subscription?.offer?.amtSaved ?: BigDecimal.ZERO
                    }
                }
            if (amountSaved != null) sum.add(amountSaved) else sum
        } ?: BigDecimal.ZERO
    }

    fun canApplyReward(): Boolean {
        // With no matching reward nothing blocks applying it, so the result is true.
        if (findMatchingReward() == null) return true

        // When the cart check with the reward passes, having at least redemptionQty subscription
        // items in the cart allows the reward.
        if (cartModel.hasCart && cartModel.cart?.let { cart ->
                g_2.G(cart, findMatchingReward()) } == true) {

            val subscriberSelectedCartItems = cartModel.cart?.items
                ?.filter { isSubscriptionCartItem(it) == true}
                ?.map { it.itemId }
                ?: listOf()

            if (subscriberSelectedCartItems.size >= (
                        DynamicPricing.currentRules?.subscriptionItems?.firstOrNull()?.redemptionQty
                            ?: 0
                        )) {
                return true
            }
        }
        // Otherwise an enabled subscription detail blocks the reward; in every remaining case it
        // stays allowed.
        if (RewardsModel.information?.subscriptionDetail.isEnabled()) {
            return false
        }

        return true
    }

    fun hasSubscriptionForOptSet(set: OptSet?): Boolean {

        // Both the subscription flow and subscriber dynamic pricing must be on; then the set's
        // rule must mark the customer as subscribed and the item as a subscription item.
        if (!isSubscriptionPricingActive()) {
            return false
        }

        val matchingSubscriptionItem = DynamicPricing.currentRules?.items?.firstOrNull { it.itemId == set?.itemId }
        val hasSubscription = matchingSubscriptionItem?.subscription?.custHasSubscription == true  && matchingSubscriptionItem.subscription?.isSubscriptionItem == true
        return hasSubscription
    }

    fun isRewardApplied(): Boolean {
        // A missing cart gives false.
        return cartModel.cart?.let { g_2.G(it, findMatchingReward()) } ?: false
    }

    suspend fun applyRewardThen(item: CartItem, function: () -> Unit) {

        val reward = findMatchingReward()

        // The reward is redeemed (CartViewModel2) on the IO dispatcher only when it is not yet on
        // the cart, a matching reward exists and the item qualifies. Otherwise function runs
        // directly in the caller's context.
        if (!isRewardApplied() && reward != null && isSubscriptionCartItem(item)) {
            withContext(Dispatchers.IO) { CartViewModel2(this@CartOfferPricing, reward, function).invokeSuspend() }
            // Returning here keeps function from running a second time in the caller's context.
            return
        }

        function.invoke()
    }

    fun isRewardApplicableToItem(item: CartItem): Boolean {

        // isSubscriptionPricingActive already includes the flow check, so the second test repeats
        // it; all three conditions must hold.
        if(!isSubscriptionPricingActive() || !subscriptionsModel.isSubscriptionFlowActive() || !isSubscriptionCartItem(item)) {
            return false
        }

        // Both the promo-code test and isRewardApplied must hold; every other path falls through
        // to false.
        if(i_2.T(item)?.contains(findMatchingReward()?.promoCode) == true) {

            if(isRewardApplied())
                return true
        }
        return false
    }
}
