/*
 * Holds sixteen color values for a styled card, each a nullable string; being a data class, it
 * gets value equality and copy, so a style can be compared or changed one field at a time.
 */
package com.telneto.bread.common.models

/**
 * No property has a default, so every caller must pass all sixteen values, using null where a
 * color is absent.
 */
data class CardStyle(
        val availabilityButtonBackgroundColor: String?,
        val availabilityButtonBorderColor: String?,
        val availabilityButtonForegroundColor: String?,
        val boldedPriceColor: String?,
        val caffeineForegroundColor: String?,
        val cardBackgroundColor: String?,
        val primaryCTAAnimatedTextColor: String?,
        val strikethroughPriceColor: String?,
        val primaryCTABackgroundColor: String?,
        val primaryCTAForegroundColor: String?,
        val secondaryCTAForegroundColor: String?,
        val sodiumForegroundColor: String?,
        val subtitleColor: String?,
        val titleColor: String?,
        val primaryCTASelectedBackgroundColor: String?,
        val primaryCTASelectedForegroundColor: String?
)
