/*
 * Applies cart rewards by handing RedeemReward objects to the optional actionAgent and recording
 * them with rewardsAnalytics; the reward is either one the user chose or a batch picked
 * automatically. Both paths read the cart from cartModel and respect
 * globalConfigModel.maxRewardCount(). Automatic picks are filtered against the cart's promo codes,
 * this instance's appliedCodes and the companion set autoAppliedCodes, which all instances share.
 * Warnings appear only after anchorView has been set.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.DiscountScope
import com.telneto.bread.common.models.RedeemReward
import com.telneto.bread.common.models.RedeemRewardItem
import com.telneto.bread.common.models.Reward
import d.a.a.b0.ActionAgent
import d.a.a.e0.ActivityStackHelper
import com.telneto.bread.order.CartModel
import d.a.a.e0.RewardHolder
import analytics2.RewardsAnalytics
import com.telneto.bread.network.utils.GlobalConfigModel
import app.location.SnackbarStyle
import com.telneto.bread.common.utils.SnackbarHelper
import app.di2.DaggerAppComponent as AppComponent2
import java.util.LinkedHashSet
import javax.inject.Inject

class RewardApplier(private val actionAgent: ActionAgent?, private val context: Context?) {
    @Inject
    lateinit var cartModel: CartModel

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    /**
     * Taken from the context in init. It stays null when no context is given and is passed on to
     * the snackbar helper as it is.
     */
    private var resources: Resources?

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    @Inject
    lateinit var rewardsAnalytics: RewardsAnalytics

    // the view where the snackbar should be anchored
    var anchorView: View? = null
        set(view) {
            field = view
        }

    /**
     * discCodes this instance has already picked. Later applyAutoRewards calls skip them.
     */
    private val appliedCodes = LinkedHashSet<Long>()

    init {
        this.resources = context?.getResources()
        val appComponent = TelnetoApp.getAppComponent() as AppComponent2
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        snackbarHelper = SnackbarHelper()
        rewardsAnalytics = appComponent.rewardsAnalytics()
    }

    /**
     * Redeems a reward.
     */
    fun redeemReward(reward: Reward?, from: String) {
        // A missing cart ends the call silently. The limit check runs first, so a full cart shows
        // the disclaimer even for a null reward. For example, with a maximum of 2 and 2 discounts
        // already on the cart, nothing is redeemed.
        val cart = cartModel.cart
        if (cart != null) {
            val discounts = cart.discounts
            if (discounts != null && discounts.size >= globalConfigModel.maxRewardCount()) {
                showSnackbar(R.string.multiple_rewards_disclaimer)
            } else if (reward == null) {
                // do nothing
            } else if (reward.isRedeemable && !cartModel.isCartEmpty()) {
                val rewards = RedeemReward(reward)
                actionAgent?.redeemReward(rewards)
                rewardsAnalytics.trackRewardApplied(
                    reward.classificationType,
                    false,
                    reward.name,
                    from
                )
            } else if (cartModel.pendingItemReward == null) {
                // A reward that can't be redeemed now becomes the pending item reward only if it
                // is item-level and nothing is pending yet. An order-level reward gets a snackbar
                // instead, and an already pending reward makes the call do nothing.
                if (reward.discountScope === DiscountScope.ITEM_LEVEL) {
                    cartModel.pendingItemReward = reward
                    RewardHolder.reward = reward
                    ActivityStackHelper.reset(null)
                    actionAgent?.onItemRewardPending()
                } else {
                    showSnackbar(R.string.order_level_reward_unavailable)
                }
            }
        }
    }

    /**
     * Applies the rewards passed in until the max number of rewards has been reached.
     */
    fun applyAutoRewards(rewards: List<Reward>?) {
        val cart = cartModel.cart
        if (cart != null) {
            val maxNumRewards: Int = globalConfigModel.maxRewardCount()
            // Room left for rewards. A maximum of 3 with 1 discount gives 2; with 5 discounts it
            // is -2, and take below clamps that to 0.
            val appliedCount = maxNumRewards - (cart.discounts?.size ?: 0)
            var validRewards: List<RedeemRewardItem>? = null

            if (rewards != null) {
                val filteredRewards = rewards.filter { reward ->
                    val isAppliedCode = appliedCodes.contains(reward.discCode)
                    val isAutoApplied = autoAppliedCodes.contains(reward.discCode)
                    val cartContainsReward = cartModel.cart?.discounts?.any {
                        it.promoCode != null && it.promoCode == reward.promoCode
                    } == true

                    reward.shouldAutoApply() && reward.isRedeemable && !cartContainsReward && !isAutoApplied && !isAppliedCode
                }


                // Takes the filtered rewards in list order, up to the room left, and records their
                // discCodes so later calls on this instance skip them.
                validRewards = filteredRewards.take(Math.max(appliedCount, 0)).map { reward ->
                    appliedCodes.add(reward.discCode)
                    RedeemRewardItem(
                            reward.promoCode,
                            reward.type,
                            reward.name,
                            reward.classificationType
                    )
                }
            }
            // The redeem call is skipped only when filtering produced an empty list. A null
            // rewards argument leaves validRewards null and still reaches the call.
            if (validRewards == null || !validRewards.isEmpty()) {
                actionAgent?.redeemReward(RedeemReward(validRewards))

                validRewards?.forEach { reward ->
                    val rewardType = reward.classificationType
                    val rewardName = reward.name

                    // Each auto-applied reward is tracked with the auto flag set and "Cart" as its
                    // source.
                    rewardsAnalytics.trackRewardApplied(rewardType, true, rewardName, "Cart")
                }
            }
        }

    }

    private fun showSnackbar(@StringRes string: Int) {
        // Without an anchor the message is dropped.
        if (null == anchorView) {
            return
        }

        snackbarHelper.show(anchorView!!, resources, string, SnackbarStyle.DARK)
    }

    companion object {
        /**
         * Shared by every RewardApplier in the process, unlike appliedCodes, and read by the
         * auto-apply filter.
         */
        private val autoAppliedCodes = LinkedHashSet<Long>()
    }
}
