@file:JvmName("SubscriptionKt")

package com.telneto.bread.common.models

/**
 * Whether the passed [programId]'s corresponding [Subscription] has an ACTIVE [SubscriptionStatus],
 * or `false` if the [Subscription] is not present or not ACTIVE.
 */
fun List<Subscription>?.hasActiveSubscription(programId: Long?): Boolean =
  this?.any { it.programId == programId && it.subscriptionStatus == SubscriptionStatus.ACTIVE }
    ?: false
