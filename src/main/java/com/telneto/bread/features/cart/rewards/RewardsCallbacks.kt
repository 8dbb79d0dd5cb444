package com.telneto.bread.features.cart.rewards

/**
 * The rewards screen's handlers that the rewards section hands to its view model
 * ([RewardsActions.setCallbacks]) on every composition; each does nothing until set.
 */
class RewardsCallbacks {
    var onRewardRemoved: (String) -> Unit = {}
    var onExplore: () -> Unit = {}
    var onChallenge: () -> Unit = {}
    var onRewardsTab: () -> Unit = {}
    var onRewardSelected: (RewardItem) -> Unit = {}
    var onReward: () -> Unit = {}
}
