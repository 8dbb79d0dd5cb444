/*
 * Applies a reward to the cart through a fixed series of checks: it refreshes item availability,
 * decides whether the reward fits the cart, then either hands it to addReward for an empty cart,
 * blocks it at the maximum reward count, redeems it over the network, or shows an
 * item-not-available modal. The redeem path sends analytics, tracks the application and refetches
 * the cart on success. If an auto-apply redemption fails, it refetches the cart and either shows
 * the same modal or passes the refreshed cart to the auto-redeem routine. State is shared through
 * viewModel.cartModel.reward and SharedReward.reward, which the modal paths set and the other
 * paths clear.
 */
package com.telneto.bread.features.cart.rewards

import com.adobe.marketing.mobile.internal.util.appliesToCartItems
import com.adobe.marketing.mobile.internal.util.isComboItem
import com.adobe.marketing.mobile.internal.util.isItemLevelDiscount
import com.adobe.marketing.mobile.internal.util.productChildItems
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.wrapWithSemicolons
import app.cart.utils.CartHelper
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.ClassificationType
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.RedeemReward
import com.telneto.bread.common.models.Reward
import com.telneto.bread.order.SharedReward

/**
 * Each branch below returns, so a call has one outcome. isAutoApplyingReward skips the empty-cart
 * shortcut and turns on the item-level availability check.
 */
internal suspend fun applyReward(
    viewModel: RewardsCartViewModel,
    reward: Reward,
    isAutoApplyingReward: Boolean
) {
    // 1) Refresh cart + availability
    val newCart = CartHelper.getCartItems(viewModel.cartModel)
    // Availability is refreshed before the cart items are read again below, so the later checks
    // use a list read after this update. A null cafeId is passed as 0L.
    viewModel.availabilityResolver.updateAvailabilityAll(newCart, (viewModel.cartModel.cafeId ?: 0L), viewModel.scheduleAndStockout)
    val cartItems = CartHelper.getCartItems(viewModel.cartModel)

    val appliesToCart = reward.appliesToCartItems(cartItems)
    
    // Check if item-level discount has any applicable items in availability list (for auto-apply)
    val itemLevelDiscountMeetsCondition = if (isAutoApplyingReward && reward.isItemLevelDiscount()) {
        // For a manual apply, or for a reward that is not an item-level discount, this is always
        // true. So only an auto-applied item-level discount can reach the availability modal in
        // step 5.
        hasEligibleAvailableItem(reward, CartHelper.getCartItems(viewModel.cartModel))
    } else {
        true
    }
    
    // Clear any pending reward
    viewModel.cartModel.reward = null

    // 2) Empty-cart case
    if (viewModel.cartModel.isCartEmpty && !isAutoApplyingReward) {
        // With an empty cart, a manual reward goes to addReward with no count check and no
        // applicability check. Auto-apply skips this branch and continues.
        viewModel.addReward(reward)
        return
    }

    // 3) Max-rewards check.
    val currentRewardCount = viewModel.cartModel.cart?.discountsGetter?.size ?: 0
    // A missing cart or discount list counts as 0. For example, with maxRewards 3 and three
    // discounts already applied, 3 >= 3 shows the limit modal and nothing is redeemed.
    if (currentRewardCount >= viewModel.globalConfigModel.maxRewards) {
        ModalController.show(
            ModalData(
                title = StringResource(R.string.rewards_max_number_applied_title),
                description = PlainText(
                    StringResource(R.string.rewards_max_number_applied_body, viewModel.globalConfigModel.maxRewards)
                ),
                acceptButton = Action(
                    label = StringResource(R.string.rewards_max_number_applied_cta)
                )
            )
        )
        return
    }

    // 4) Applies → redeem now
    if (appliesToCart && itemLevelDiscountMeetsCondition) {
        // For a manual apply, itemLevelDiscountMeetsCondition is true, so applicability alone
        // decides whether the reward is redeemed.
        val redeem = RedeemReward(reward)
        val rewardsAnalytics = viewModel.rewardsAnalytics
        val classificationType = reward.classificationType
        val name: String = reward.name
        // Any classification other than these three is reported as "Unknown Redeemed".
        val analyticEvent = when (classificationType) {
            ClassificationType.REWARD -> "Reward Redeemed"
            ClassificationType.OFFER -> "Offer Redeemed"
            ClassificationType.BONUS_POINTS -> "Bonus Points Redeemed"
            else -> "Unknown Redeemed"
        }

        // The analytics event and trackRewardApplied run before the request starts, so both are
        // sent whether or not the redemption succeeds.
        rewardsAnalytics.analytics.sendEvent(
            analyticEvent,
            mapOf(
                "cd.appRewardStatus" to "manual applied",
                "cd.appUserRewardsRedeemed" to name,
                "cd.appUserRewardsRedeemedPage" to "Cart"
            )
        )

        viewModel.trackRewardApplied(reward)

        // Success refetches the cart. The error handler acts only when auto-applying with a
        // non-empty cart; in every other case an error leaves the cart unchanged.
        viewModel.networkManager.start(
            ExecuteParams(
                request = { viewModel.cartRepository.redeemReward(redeem) },
                onSuccess = { viewModel.fetchUpdatedCart() },
                onError = { 
                    if (isAutoApplyingReward && !viewModel.cartModel.isCartEmpty) {
                        // Auto-apply failed - try again after cart refresh
                        viewModel.fetchUpdatedCart { updatedCart ->
                            if (updatedCart != null) {
                                // Check if the reward still applies after cart refresh
                                if (reward.isItemLevelDiscount() && !hasEligibleAvailableItem(reward, updatedCart.items)) {
                                    // Item not available - temporarily set reward for out-of-cafe modal
                                    viewModel.cartModel.reward = reward
                                    // Ids are wrapped with wrapWithSemicolons and names are joined
                                    // with joinToString's default ", " separator. Both lists are
                                    // read from cartModel, not from updatedCart.
                                    val productIds = CartHelper.getCartItems(viewModel.cartModel).map { cartItem: CartItem -> cartItem.itemId.toString().wrapWithSemicolons() }
                                    val productNames = CartHelper.getCartItems(viewModel.cartModel).map { cartItem: CartItem -> cartItem.name.toString() }
                                    viewModel.oosProductAnalytics.trackOosProductModalView(
                                        screenName = viewModel.screenName,
                                        productName = productNames.joinToString { it },
                                        products = productIds
                                    )
                                    ModalController.show(
                                        ModalData(
                                            title = StringResource(R.string.item_not_available_header),
                                            description = PlainText(StringResource(R.string.item_not_available_at_this_cafe)),
                                            acceptButton = Action(
                                                label = StringResource(R.string.choose_different_item),
                                                action = { viewModel.navigationManager.goBack() }
                                            ),
                                            cancelButton = Action(
                                                label = StringResource(R.string.change_cafe),
                                                action = { viewModel.navigateToCafeSelection() }
                                            )
                                        )
                                    )
                                } else {
                                    // The refreshed cart still has an available eligible item, or
                                    // the reward is not item-level, so auto-redeem is retried with
                                    // that cart. A null updatedCart does nothing.
                                    viewModel.updateCartAndRedeemAutoRewards(updatedCart)
                                }
                            }
                        }
                    }
                })
        )
        
        return
    }

    // 5) No available eligible item → availability modal
    if (!itemLevelDiscountMeetsCondition) {
        // Reached only when auto-applying an item-level discount that has no available eligible
        // item. The reward is stored both in SharedReward and on cartModel while the modal is
        // open, and this modal sets cancelOnOutsideTap to false.
        SharedReward.reward = reward
        viewModel.cartModel.reward = reward
        val cartItemNames = CartHelper.getCartItems(viewModel.cartModel).map { it.itemId.toString().wrapWithSemicolons() }
        val cartItemName = CartHelper.getCartItems(viewModel.cartModel).map { it.name.toString() }.joinToString { "$it" }
        viewModel.oosProductAnalytics.trackOosProductModalView(
            viewModel.screenName,
            cartItemName,
            cartItemNames
        )
        ModalController.show(
            ModalData(
                title = StringResource(R.string.item_not_available_header),
                description = PlainText(StringResource(R.string.item_not_available_at_this_cafe)),
                acceptButton = Action(
                    label = StringResource(R.string.choose_different_item),
                    action = { viewModel.navigationManager.goBack() }
                ),
                cancelButton = Action(
                    label = StringResource(R.string.change_cafe),
                    action = { viewModel.navigateToCafeSelection() }
                ),
                cancelOnOutsideTap = false
            )
        )
        return
    }

    // 6) Doesn't apply → drop the shared reward
    if (SharedReward.reward != null) {
        // Reached when the reward does not apply to the cart. Any reward left in SharedReward by
        // an earlier modal path is cleared, and nothing is shown.
        SharedReward.reward = null
    }
}

/**
 * Returns true on the first match. For example, with eligible id 5 and an available combo whose
 * children include item 5, the result is true, while an unavailable item 5 is filtered out first.
 * An empty cart or a reward with no eligible items gives false.
 */
private fun hasEligibleAvailableItem(
    reward: Reward,
    cartItems: List<CartItem>
): Boolean {
    val availableItems = cartItems.filter { it.availability == ProductAvailability.AVAILABLE }
    
    for (availableItem in availableItems) {
        // Plain eligible items and combo eligible items are compared alike, by itemId only.
        val rewardEligibleItems = (reward.eligibleItems + reward.eligibleComboItems)
        for (rewardItem in rewardEligibleItems) {
            // An available combo matches only through its child items' ids, never through its own
            // id.
            if (availableItem.isComboItem()) {
                // Combo available: match against any component.
                val childItems = availableItem.productChildItems
                if (childItems.any { it.itemId == rewardItem.itemId }) {
                    return true
                }
            } else if (availableItem.itemId == rewardItem.itemId) {
                return true
            }
        }
    }
    return false
}
