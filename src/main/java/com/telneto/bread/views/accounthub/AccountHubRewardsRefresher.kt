/*
 * Re-applies the rewards information held in RewardsModel.information to the account rewards view
 * model, using the cart view model's selection; when that information is null the call does
 * nothing and, unlike the action handler's rewards branch, shows no error.
 */
package com.telneto.bread.views.accounthub

import com.telneto.bread.network.models.RewardsModel

class AccountHubRewardsRefresher(
    val activity: AccountHubActivity
) : () -> Unit {

    override fun invoke() {
        val rewardsModel = RewardsModel.information
        if (rewardsModel != null) {
            activity.accountRewardsViewModel.updateState(
                rewardsModel,
                activity.cartRewardsViewModel.selectRewards(rewardsModel.rewards, false)
            )
        }
    }
}
