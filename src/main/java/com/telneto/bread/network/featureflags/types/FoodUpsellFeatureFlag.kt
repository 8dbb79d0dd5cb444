/*
 * Holds food upsell settings: an enabled switch defaulting to false, optional texts, a single
 * product limit, item ids and a program name.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
class FoodUpsellFeatureFlag (
    val isPdpFoodUpsellEnabled: Boolean = false,
    val title: String?,
    val recommendations: String?,
    val productLimit: Int?,
    val recommendedUpsellItemIds: List<Int>?,
    val programName: String?,
)
