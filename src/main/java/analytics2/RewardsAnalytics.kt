package analytics2

import javax.inject.Inject

class RewardsAnalytics @Inject constructor(val analytics: AnalyticsTracker) {
    fun trackRewardsLoaded(rewards: List<ReferenceOfferInfo>?) {
        // A null list sends nothing, but an empty list still sends the event, with both values
        // empty.
        rewards?.let { rews ->
            val rewardNames =
                rews.joinToString { it.localizedOfferShortName ?: it.localizedOfferLongName }
            // Names and ids are joined in list order with ", ", so the nth entries of both values
            // describe the same reward.
            val rewardIds =
                rews.joinToString { ReferenceOfferInfo.trimId(it.referenceOfferId ?: "") }
            val data = mapOf(
                "cd.appRewardName" to rewardNames,
                "cd.appRewardID" to rewardIds
            )
            AnalyticsTracker.sendEvent("Rewards Loaded", data)
        }
    }

    fun trackRewardsAction(
        actionName: String,
        rewards: List<ReferenceOfferInfo>
    ) {
        // Unlike trackRewardsLoaded, an empty list sends no event.
        if (rewards.isEmpty()) {
            return
        }
        val rewardNames =
            rewards.joinToString { it.localizedOfferShortName ?: it.localizedOfferLongName }
        val rewardIds =
            rewards.joinToString { ReferenceOfferInfo.trimId(it.referenceOfferId ?: "") }
        val data = mapOf(
            "cd.appRewardName" to rewardNames,
            "cd.appRewardID" to rewardIds
        )
        AnalyticsTracker.sendEvent(actionName, data)
    }
}
