/*
 * Holds the settings of an upsell drawer feature flag in fields that all have defaults, so an
 * instance can be built with no arguments at all. Both flags default to false and every other
 * field defaults to null. Only locationName can be reassigned after construction.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
class UpsellDrawerFeatureFlag(
    val isEnabled: Boolean = false,
    val title: String? = null,
    val titleWithAmount: String? = null,
    val dpeRuleCodes: List<String>? = null,
    val eligibleItemsCollection: String? = null,
    val productLimit: Int? = null,
    val programName: String? = null,
    val subtext: String? = null,
    val productMin: Int? = null,
    val productMax: Int? = null,
    val seeAllImage: String? = null,
    val seeAllCategoryID: Long? = null,
    val seeAllAdaText: String? = null,
    val seeAllCTAText: String? = null,
    var locationName: String? = null,
    val recommendationLocations: List<DayPartLocation>? = null,
    val itemIDExclusions: List<Long>? = null,
    val modGroupExclusions: List<Long>? = null,
    val destinationTypes: List<String>? = null,
    val isMultipleUpsellsEnabled: Boolean = false,
    val recommendationsSource: String? = null,
    val sessionLimit: Int? = null,
)
