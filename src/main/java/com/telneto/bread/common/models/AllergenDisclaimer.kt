/*
 * Exposes the allergen markdown text, which is null when any step in the chain is null.
 */
package com.telneto.bread.common.models

data class AllergenDisclaimer(
    val allergen: DisclaimerContent? = null
) {
    val disclaimerText: String?
        get() = allergen?.disclaimerText?.markdown
}
