/*
 * Holds a flag that Gson fills from JSON, mapping the isCategoryHeroTargetEnabled and
 * categoryRecommendationsLocationNames keys onto renamed Kotlin properties.
 */
package com.telneto.bread.network.featureflags

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class CategoryHeroRecommendationsFeatureFlag(
    @SerializedName("isCategoryHeroTargetEnabled") val isEnabled: Boolean = false,
    @SerializedName("categoryRecommendationsLocationNames") val locationNameMap: Map<String, String>? = null,
)
