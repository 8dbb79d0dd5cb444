/*
 * Wraps a single boolean setting that is false unless given otherwise.
 */
package com.telneto.bread.network.featureflags

import androidx.annotation.Keep

@Keep
class SubscriptionWebviewFeatureFlag(
    val isSubscriptionWebviewEnabled: Boolean = false
)
