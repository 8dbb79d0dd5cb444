/*
 * Wraps an optional nutrition disclaimer and exposes its markdown text, which is null when
 * nutrition or its disclaimerText is null.
 */
package com.telneto.bread.common.models

data class RecentsAndFavoritesDisclaimer(val nutrition: DisclaimerContent? = null) {
    val nutritionDisclaimer = nutrition?.disclaimerText?.markdown
}
