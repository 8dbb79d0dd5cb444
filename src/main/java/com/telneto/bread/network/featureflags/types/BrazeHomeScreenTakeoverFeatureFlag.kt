package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

/**
 * @param customEventName custom Braze event name
 */
@Keep
data class BrazeHomeScreenTakeoverFeatureFlag(
    val customEventName: String?
)
