/*
 * Wraps an AdobeRecommendations value in one non-null field, with value equality.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
data class AdobeTargetRecommendations(
    val adobeRecommendations: AdobeRecommendations,
)
