/*
 * Builds a suspend block that fetches rewards information with retries, stores it and passes it to
 * the callback, then acts only on a non-empty cart. If the order manager holds no reward, the
 * first reward that passes every eligibility check is recorded in the shared applied list and
 * applied. Otherwise the held reward goes through a network flow that ends in a claim.
 */
package com.telneto.bread.features.cart.rewards

import androidx.lifecycle.viewModelScope
import app.cart.utils.CartHelper
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.RewardType
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.discounts.ApplicableDiscountInfo
import com.telneto.bread.common.models.getCartDestination
import com.telneto.bread.repositories.RewardsInformationLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Loads the rewards for the cart, then either auto-applies an eligible reward or claims the pending one.
internal fun loadRewardsCoroutine(
    viewModel: RewardsCartViewModel,
    callback: (RewardsInformation?) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val information: RewardsInformation? = NetworkManager(viewModel.viewModelScope).retryRequest {
        val rewardsRepository = viewModel.rewardsRepository
        // The request sends the view model's applied rewards and then the order manager's rewards.
        // For applied rewards the promo code is used, falling back to the disc code string.
        val discounts = buildList {
            addAll(viewModel.appliedRewardsData().map { data ->
                ApplicableDiscountInfo(data.rewardType?.name, data.promoCode ?: data.discCode.toString())
            })
            addAll(viewModel.orderManager.rewardsList.map { reward ->
                val code = if (reward.type == RewardType.WALLET_CODE) {
                    // Wallet-code rewards are identified by their disc code, and every other type
                    // by its promo code.
                    reward.discCode.toString()
                } else {
                    reward.promoCode
                }
                // If a non-wallet reward has a null promo code, this throws NullPointerException
                // inside the request block.
                ApplicableDiscountInfo(reward.type.name, code!!)
            })
        }
        coroutineScope(RewardsInformationLambda(rewardsRepository, true, discounts, null))
    }
    viewModel.orderManager.savedItems = information?.rewards
    if (information != null) {
        // savedItems was already overwritten, even with null. The view model keeps its previous
        // information when the request returns nothing.
        viewModel.setRewardsInformation(information)
    }
    callback.invoke(information)
    if (!viewModel.orderManager.isCartEmpty()) {
        if (viewModel.orderManager.reward == null) {
            // Picks the first eligible auto-apply reward that has not been applied yet
            val rewardToApply = viewModel.orderManager.rewardsList.firstOrNull { reward ->
                val eligible = RewardsCartViewModel.isDiscCodeEligible(reward.discCode)
                val hasMatchingDiscount = CartHelper.countMatchingDiscounts(viewModel.orderManager, reward) > 0
                // A null cart counts as zero discounts, so with maxRewards 2 and one discount
                // applied the cap check still passes.
                val discountCount = viewModel.orderManager.cart?.discountsGetter?.size ?: 0
                val appliesToCart = discountCount < viewModel.globalConfigModel.maxRewards &&
                    i_2.a0(reward, CartHelper.getCartItems2(viewModel.orderManager))
                // appliedRewards lives on the companion and matches by disc code, so a reward
                // added below is never auto-applied again on later loads.
                val alreadyApplied = RewardsCartViewModel.appliedRewards.any { it.discCode == reward.discCode }
                eligible && !hasMatchingDiscount && appliesToCart && reward.shouldAutoApply() &&
                    reward.destinations.contains(viewModel.orderManager.orderType?.getCartDestination()) &&
                    !alreadyApplied
            }
            if (rewardToApply != null) {
                // The reward is recorded before it is applied, so it is marked as handled whatever
                // applyReward does.
                RewardsCartViewModel.appliedRewards.add(rewardToApply)
                viewModel.applyReward(rewardToApply, true)
            }
        } else {
            // Reading the property into a local lets the null check smart-cast it.
            val reward = viewModel.orderManager.reward
            if (reward != null) {
                // The stockout fetch, two action handlers (modes 4 and 5) and the claim for this
                // reward are bundled into one network request.
                viewModel.networkManager.start(
                    ExecuteParams(
                        FetchScheduleStockoutLambda(viewModel),
                        RewardsActionHandler(viewModel, 4),
                        RewardsActionHandler(viewModel, 5),
                        RewardClaimAction(viewModel, reward)
                    )
                )
            }
        }
    }
}
