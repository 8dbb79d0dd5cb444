package events

import com.telneto.bread.common.models.RewardsInformation

/**
 * Posted on the event bus when the member's rewards were fetched; the post-sign-up screen shows the
 * first reward's expiry.
 */
class FetchRewardsEvent(@JvmField val rewardsInformation: RewardsInformation?)
