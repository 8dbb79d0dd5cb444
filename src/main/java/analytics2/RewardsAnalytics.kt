/*
 * Turns a list of rewards or reward choices into one event whose context data holds all names and
 * all ids as two comma-separated strings in list order. Each reward contributes its short name, or
 * else its description, and its trimmed promo code.
 */
package analytics2

import com.telneto.bread.common.models.Reward as ReferenceOfferInfo
import com.telneto.bread.common.models.WalletCode
import javax.inject.Inject

/** A reward's short name, long name and offer id, as the rewards events report them. */
private val ReferenceOfferInfo.localizedOfferShortName: String? get() = name
private val ReferenceOfferInfo.localizedOfferLongName: String get() = rewardDescription.orEmpty()
/**
 * A reward without a promo code still takes a slot as an empty id, so names and ids stay aligned
 * by position: e.g. ids "A", none, "B" give "A, , B".
 */
private val ReferenceOfferInfo.referenceOfferId: String? get() = promoCode

/** An offer id as the events report it: without surrounding blanks. */
private fun trimId(id: String): String = id.trim()

class RewardsAnalytics @Inject constructor(val analytics: AnalyticsTracker) {
    // A null list sends nothing, but an empty list still sends the event with both values empty.
    fun trackRewardsLoaded(rewards: List<ReferenceOfferInfo>?) {
        rewards?.let { rews ->
            val rewardNames =
                rews.joinToString { it.localizedOfferShortName ?: it.localizedOfferLongName }
            val rewardIds =
                rews.joinToString { trimId(it.referenceOfferId ?: "") }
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
        if (rewards.isEmpty()) {
            return
        }
        val rewardNames =
            rewards.joinToString { it.localizedOfferShortName ?: it.localizedOfferLongName }
        val rewardIds =
            rewards.joinToString { trimId(it.referenceOfferId ?: "") }
        val data = mapOf(
            "cd.appRewardName" to rewardNames,
            "cd.appRewardID" to rewardIds
        )
        AnalyticsTracker.sendEvent(actionName, data)
    }

    /** The same event for a reward's choice options: their names and wallet codes. */
    @JvmName("trackRewardChoicesAction")
    fun trackRewardsAction(actionName: String, choices: List<WalletCode>) {
        // As in the reward overload, an empty list sends nothing; a null wallet code becomes an
        // empty id.
        if (choices.isEmpty()) {
            return
        }
        val data = mapOf(
            "cd.appRewardName" to choices.joinToString { it.name.orEmpty() },
            "cd.appRewardID" to choices.joinToString { trimId(it.walletCode?.toString() ?: "") }
        )
        AnalyticsTracker.sendEvent(actionName, data)
    }
}
