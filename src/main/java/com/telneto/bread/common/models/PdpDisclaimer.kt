/*
 * Holds optional disclaimer contents for a product page, each defaulting to null.
 */
package com.telneto.bread.common.models

data class PdpDisclaimer(
    val allergen: DisclaimerContent? = null,
    val highSodium: DisclaimerContent? = null,
    val sugarWarning: DisclaimerContent? = null,
    val iceWarning: DisclaimerContent? = null,
    val itemAvailability: DisclaimerContent? = null,
    val noNutritional: DisclaimerContent? = null,
    val nutrition: DisclaimerContent? = null
) {
    /**
     * Computed once when the object is built. It is null if nutrition or its disclaimerText is
     * null.
     */
    val nutritionDisclaimer = nutrition?.disclaimerText?.markdown
}
