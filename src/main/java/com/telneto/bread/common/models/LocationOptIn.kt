/*
 * Nullable settings for a location opt-in prompt: texts, image key and display interval.
 */
package com.telneto.bread.common.models

data class LocationOptIn(
    val headlineText: String?,
    val imageKey: String?,
    val primaryCtaText: String?,
    val secondaryCtaText: String?,
    val displayInterval: Int?
)
