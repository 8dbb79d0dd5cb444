/*
 * Builds a reward-application payload from a subscription and an option id, stamped with a fixed
 * client type.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
class SubscriptionRewardApplication(
    subscription: Subscription?,
    optionId: Long?
)  {
    /**
     * All three subscription-derived ids are null when no subscription is given.
     */
    var subscriptionId: String? = subscription?.subscriptionId
    var customerId: Long? = subscription?.customerId
    var programId: Long? = subscription?.programId
    var optionId: Long? = optionId
    val clientType: String = "MOBILE_ANDROID"

}
