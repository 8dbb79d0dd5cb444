/*
 * Holds beverage upsell settings: an enabled switch, optional texts, product bounds, a see-all
 * category and item ids.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
class BeverageUpsellFeatureFlag(
    val isPdpBeverageUpsellEnabled: Boolean = false,
    val title: String?,
    val subtext: String?,
    val recommendations: String?,
    val productMax: Int?,
    val productMin: Int?,
    val categoryName: String?,
    val seeAllImage: String?,
    val seeAllCategoryID: Long?,
    val recommendedUpsellItemIds: List<Int>?,
)
